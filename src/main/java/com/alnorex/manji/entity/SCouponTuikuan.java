/*
 * Wraps a list of CouponTuikuan entries in a Serializable holder whose serialVersionUID is fixed
 * at 1.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

public class SCouponTuikuan implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<CouponTuikuan> data;

	public List<CouponTuikuan> getData() {
		return data;
	}

	public void setData(List<CouponTuikuan> data) {
		this.data = data;
	}

}

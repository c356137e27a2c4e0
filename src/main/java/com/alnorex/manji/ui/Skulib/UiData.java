/*
 * Mutable state shared by the group adapters and ItemClickListener during one spec-picker session.
 * ItemClickListener edits selectedEntities and member statuses and reads result. The dialog field
 * only holds whatever dialog the caller sets.
 */
package com.alnorex.manji.ui.Skulib;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 规格选择弹窗的状态：每个规格组一个 SkuAdapter，已选的规格，以及 Sku.skuCollection 算出的组合库存。
 */
public class UiData {
    private List<SkuAdapter> adapters = new ArrayList<>();
    /**
     * ItemClickListener changes this list in place and re-sorts it by group id after each tap.
     */
    private List<ProductModel.AttributesEntity.AttributeMembersEntity> selectedEntities = new ArrayList<>();
    /**
     * Keys are comma-joined member ids in group order. setResult replaces the whole map.
     */
    private Map<String, BaseSkuModel> result = new HashMap<>();
    private Dialog bottomSheetDialog;

    public List<SkuAdapter> getAdapters() {
        return adapters;
    }

    public List<ProductModel.AttributesEntity.AttributeMembersEntity> getSelectedEntities() {
        return selectedEntities;
    }

    public Map<String, BaseSkuModel> getResult() {
        return result;
    }

    public void setResult(Map<String, BaseSkuModel> result) {
        this.result = result;
    }

    public Dialog getBottomSheetDialog() {
        return bottomSheetDialog;
    }

    public void setBottomSheetDialog(Dialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }
}

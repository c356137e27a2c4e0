/*
 * Shows a shop's delivery details read from stored preferences and lets the user dial the shop's
 * number or open a navigation screen. onCreateView binds the views, marks the fragment prepared
 * and calls lazyLoad, which fills the text views and caches the phone number in strPhone only when
 * both the prepared flag and isVisible are true. A tap on the phone icon or the address row acts
 * at once if the matching permission is held. Otherwise it records the pending action in persiom
 * and requests the permission with code 100, and the grant callback switches on persiom to finish
 * the same action.
 */
package com.alnorex.manji.ui.takeaway;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.fragment.LazyFragment;
import com.kotlin.base.utils.SPUtil;
import com.quavivel.map.NavigationActivity;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;

import java.util.List;

public class DetailFragment extends LazyFragment implements IBusinessResponseListener<String> {
  private TextView Time, startPrice, peisongPrcie, peisongTime,address;
  private  ImageView phone;
  private RelativeLayout Raddress;
  private boolean isPrepared;
  /**
   * persiom holds the pending action key ("CALL_PHONE" or "FINE_LOCATION") between the permission
   * request and its callback; strPhone starts empty until lazyLoad fills it.
   */
  private String persiom,strPhone = "";



  public static DetailFragment newInstance() {
    DetailFragment newFragment = new DetailFragment();
    return newFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_takeaway_detail,container,false);
    init(view);
    // Set before calling lazyLoad so its guard can pass if isVisible is already true; otherwise
    // loading waits for a later lazyLoad call.
    isPrepared = true;
    lazyLoad();
    return view;
  }



  private void init(View v) {
    Time = v.findViewById(R.id.tv_songTime);
    startPrice = v.findViewById(R.id.tv_startPrice);
    peisongPrcie = v.findViewById(R.id.tv_peisongPrice);
    peisongTime = v.findViewById(R.id.peisongTime);
    address = v.findViewById(R.id.tv_address);
    phone = v.findViewById(R.id.iv_phone);
    phone.setOnClickListener(listener);
    Raddress = v.findViewById(R.id.rl_address);
    Raddress.setOnClickListener(listener);

  }


  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Forwards the result so AndPermission can dispatch to the methods annotated with request code
    // 100.
    AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }

  @PermissionYes(100)
  private void getLocationYes(List<String> grantedPermissions) {
    // Both click branches use the same request code 100, so persiom is the only thing that tells
    // the two actions apart here.
    switch (persiom) {
      case "CALL_PHONE":
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call;
        // strPhone is still empty if lazyLoad has not yet passed its guard.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + strPhone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        break;
      case "FINE_LOCATION":
        Intent intent1 = new Intent(getActivity(), NavigationActivity.class);
        // The coordinates come from the stored "cood" value, defaulting to empty, and shopName is
        // always passed empty.
        intent1.putExtra("cood", SPUtil.INSTANCE.getString("cood", ""));
        intent1.putExtra("shopName", "");
        startActivity(intent1);
        break;
    }
  }

  @PermissionNo(100)
  private void getLocationNo(List<String> deniedPermissions) {
    // The settings dialog appears only when a denied permission was refused permanently; an
    // ordinary denial does nothing, and the user can tap again to retry.
    if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
      AndPermission.defaultSettingDialog(this, 1).show();
    }
  }

  View.OnClickListener listener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.iv_phone:
          if (AndPermission.hasPermission(getActivity(), Manifest.permission.CALL_PHONE)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + strPhone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
          } else {
            persiom = "CALL_PHONE";
            AndPermission.with(DetailFragment.this)
                    .requestCode(100)
                    .permission(Manifest.permission.CALL_PHONE)
                    .send();
          }
          break;

        case R.id.rl_address:
          if (AndPermission.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            Intent intent = new Intent(getActivity(), NavigationActivity.class);
            intent.putExtra("cood", SPUtil.INSTANCE.getString("cood", ""));
            intent.putExtra("shopName", "");
            startActivity(intent);
          } else {
            persiom = "FINE_LOCATION";
            AndPermission.with(DetailFragment.this)
                    .requestCode(100)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .send();
          }
          break;


      }
    }
  };

  @Override
  public void onBusinessResponse(String result, int taskId) {

  }

  @Override
  protected void lazyLoad() {
    if (!isPrepared || !isVisible) {
      return;
    }
    // DistributionTime defaults to 0, so a missing value shows as "0分钟", and a stored 30 shows as
    // "30分钟".
    Time.setText(SPUtil.INSTANCE.getInt("DistributionTime", 0)+"分钟");
    startPrice.setText(SPUtil.INSTANCE.getString("StartPrice", "") + "元");
    peisongPrcie.setText(SPUtil.INSTANCE.getString("AttributeFee", "") + "元");
    peisongTime.setText("配送时间:" + SPUtil.INSTANCE.getString("Time", ""));
    address.setText(SPUtil.INSTANCE.getString("Address", "") + "");
    strPhone = SPUtil.INSTANCE.getString("Mobile", "");
  }
}

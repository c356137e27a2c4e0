/*
 * Shows one image full screen in a zoomable view, loads it with Glide and, on long press, offers
 * to save it into the device gallery. newInstance packs the URL and two flags into arguments,
 * onCreate reads them back, onCreateView wires tap-to-close and the optional save dialog, and
 * onActivityCreated starts the load. The load callback stores the decoded bitmap that
 * saveImageToGallery later writes to external storage, so saving depends on a finished non-GIF
 * load.
 */
package com.alnorex.manji.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alnorex.manji.R;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.utils.ToastUtil;
import com.permission.AndPermission;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.senab.photoview.PhotoView;

public class ImageDetailFragment extends Fragment {
	private String mImageUrl;
	private PhotoView mImageView;
	private ProgressBar progressBar;
	private BottomSheetDialog dialog;
	/**
	 * Decoded image kept for saving; null until a non-GIF image has loaded.
	 */
	private Bitmap bitmap;
	/**
	 * 是否使用水印 true
	 * 是否添加长按点击事件 true
	 */
	private boolean isUseWatermark = false;
	private boolean isLongClick = true;

	/**
	 * The URL must not be null, since contains is called on it.
	 */
	public static ImageDetailFragment newInstance(String imageUrl,boolean isUseWatermark,boolean isLongClick) {
		final ImageDetailFragment f = new ImageDetailFragment();
		final Bundle args = new Bundle();
		args.putBoolean("isUseWatermark",isUseWatermark);
		args.putBoolean("isLongClick",isLongClick);
		if (imageUrl.contains("http")) {
			args.putString("url", imageUrl);
		} else {
			args.putString("url", "file://" + imageUrl);
		}
		f.setArguments(args);

		return f;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the defaults are no URL, no watermark and long press enabled.
		mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
		isUseWatermark = getArguments() != null ? getArguments().getBoolean("isUseWatermark") : false;
		isLongClick = getArguments() != null ? getArguments().getBoolean("isLongClick") : true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		mImageView =  v.findViewById(R.id.image);
		// A single tap closes the hosting activity.
		mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(getActivity()!=null){
					getActivity().finish();
				}
			}
		});
		progressBar =  v.findViewById(R.id.loading);
		// When isLongClick is false no long-press listener is set at all.
		if (isLongClick){
			mImageView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// With the watermark flag the long press is not consumed and no dialog
					// appears.
					if (isUseWatermark){
						return false;
					}
					dialog = new BottomSheetDialog(getActivity());
					View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_save_the_picture, null);
					//保存
					TextView tvSave = inflate.findViewById(R.id.tv_save);
					tvSave.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Saves at once if storage write permission is granted; otherwise it
							// only sends the permission request with code 100.
							if (AndPermission.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								saveImageToGallery();
							} else {
								AndPermission.with(getActivity()).requestCode(100).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).send();
							}
						}
					});
					//取消
					TextView tvCancle = inflate.findViewById(R.id.tv_cancle);
					tvCancle.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					});
					dialog.setContentView(inflate);
					dialog.show();
					return true;
				}
			});
		}

		return v;
	}



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The progress bar shows while loading and hides on ready or failure; a failed load shows
		// the error drawable and a toast.
		GlideApp.with(getActivity()).load(mImageUrl)
				// 设置错误加载的图片
				.error(R.drawable.ic_default)
				.into(new SimpleTarget<Drawable>() {
					@Override
					public void onLoadStarted(@Nullable Drawable placeholder) {
						progressBar.setVisibility(View.VISIBLE);
					}
					@Override
					public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
						// A GIF drawable is shown as it is and is not kept for saving.
						if (resource instanceof GifDrawable){
							mImageView.setImageDrawable(resource);
							progressBar.setVisibility(View.GONE);
						}else{
							progressBar.setVisibility(View.GONE);
							// bitmap is set only for non-GIF images, so saving a GIF, or saving
							// before loading finishes, finds a null bitmap and saves nothing.
							bitmap = ((BitmapDrawable) resource).getBitmap();
							mImageView.setImageDrawable(resource);
						}
					}

					@Override
					public void onLoadFailed(@Nullable Drawable errorDrawable) {
						String message = "图片无法显示";
						if(getActivity() !=null) {
							Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
						}
						progressBar.setVisibility(View.GONE);
					}
				});
	}
	/**
	 * 保存图片到相册
	 */
	public void saveImageToGallery() {
		if (bitmap == null) {
			return;
		}
		// Images go into a "manji" folder at the root of external storage, created if missing.
		File appDir = new File(Environment.getExternalStorageDirectory(), "manji");
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		// The name is the current time in milliseconds, such as 1500000000000.jpg, and the image
		// is written as JPEG at quality 100.
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		try {
			// Registers the file with the media store; a failure here is only logged and the scan
			// broadcast is still sent.
			MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// 通知图库更新
		getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		// The success toast appears only when the dialog was showing.
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
			ToastUtil.INSTANCE.toast("保存成功");
		}
	}


}

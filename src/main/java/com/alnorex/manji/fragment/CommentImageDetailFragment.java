/*
 * Shows one image in a zoomable PhotoView, loading it from a URL given at creation. newInstance
 * stores the URL in the arguments under "url" and onCreate reads it back. onCreateView finds the
 * PhotoView and progress bar, then onActivityCreated starts a Glide load whose callbacks show the
 * bar while loading and hide it when the image arrives or the load fails. The load must start
 * after onCreateView because the callbacks use both views.
 */
package com.alnorex.manji.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alnorex.manji.R;
import com.kotlin.base.common.GlideApp;

import uk.co.senab.photoview.PhotoView;

public class CommentImageDetailFragment extends Fragment {

    private String mImageUrl;

    private PhotoView mImageView;

    private ProgressBar progressBar;

    public static CommentImageDetailFragment newInstance(String imageUrl) {
        final CommentImageDetailFragment f = new CommentImageDetailFragment();

        final Bundle args = new Bundle();
        // The key must match the one read in onCreate; passing the URL through arguments lets it
        // survive the system recreating the fragment.
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;

    }

    /**
     * Empty constructor as per the Fragment documentation
     */
    public CommentImageDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the URL stays null and Glide is asked to load null.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (PhotoView) v.findViewById(R.id.image);

        progressBar = (ProgressBar) v.findViewById(R.id.loading);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads into a SimpleTarget rather than straight into the view so the progress bar can be
        // toggled around the load; GlideApp.with(getActivity()) ties the request to the host
        // activity.
        GlideApp.with(getActivity()).load(mImageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                progressBar.setVisibility(View.GONE);
                // The drawable is set directly, so bitmap, animated and other drawable types all
                // display.
                mImageView.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure only the progress bar is hidden; no error image is set, so the view
                // keeps whatever it showed before.
                progressBar.setVisibility(View.GONE);
            }
        });

    }

}

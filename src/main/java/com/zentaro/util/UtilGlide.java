/*
 * Loads images from URL strings into ImageViews with Glide, showing a default image while loading
 * and when loading fails. Static RequestOptions objects hold the placeholder and error settings
 * and are shared by every call. loadLoopImg uses a different default drawable. The loadHeadImg
 * overloads set the same defaults inline and also crop the image to a circle. The methods differ
 * in the scope passed to Glide.with: the target view, a Context or a Fragment.
 */
package com.zentaro.util;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentaro.R;

public class UtilGlide {

    private static RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.img_def)
            .error(R.mipmap.img_def);
    private static RequestOptions avatarOptions = new RequestOptions()
            .placeholder(R.mipmap.img_def)
            .error(R.mipmap.img_def);
    /**
     * This is the only option set whose placeholder is a drawable resource rather than a mipmap.
     */
    private static RequestOptions loopOptions = new RequestOptions()
            .placeholder(R.drawable.image_def)
            .error(R.drawable.image_def);
    private static RequestOptions homeOptions = new RequestOptions()
            .placeholder(R.mipmap.img_def)
            .error(R.mipmap.img_def);

    public static void loadImg(String url, ImageView view){
        // Glide.with(view) ties the request to the lifecycle of whatever hosts the view, so the
        // load stops along with that host.
        Glide.with(view)
                .load(url)
                .apply(options)
                .into(view);
    }


    public static void loadLoopImg(String url, ImageView view){
        Glide.with(view)
                .load(url)
                .apply(loopOptions)
                .into(view);
    }

    public static void loadAnchorImg(Context context, String url, ImageView view){
        // Uses the same default image as loadImg, but the request follows the given Context's
        // lifecycle instead of the view's.
        Glide.with(context)
                .load(url)
                .apply(avatarOptions)
                .into(view);
    }

    public static void loadHeadImg(Context context, String url, ImageView view){
        // circleCrop crops the loaded image to a circle before it is shown in the view.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.img_def)
                .error(R.mipmap.img_def)
                .circleCrop()
                .into(view);
    }

    public static void loadHeadImg(Fragment fragment,String url, ImageView view){
        // Same request as the Context overload, but scoped to the fragment, so it follows that
        // fragment's lifecycle.
        Glide.with(fragment)
                .load(url)
                .placeholder(R.mipmap.img_def)
                .error(R.mipmap.img_def)
                .circleCrop()
                .into(view);
    }
}

/*
 * Schedules ads and shows a privacy agreement popup for an Activity, keeping all of its state in
 * static fields. Each repeating job pairs a java.util.Timer, which ticks on a background thread,
 * with a Handler that receives the tick's message and does the UI work. The no-argument Handler
 * binds to the Looper of the calling thread, so these methods must be called from a thread that
 * has one, normally the main thread. showPrivate and showXToast both rebuild the shared root view
 * and protocolPop, and the toast's icon reopens whichever popup was built last.
 */
package com.zentaro.child.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.hjq.xtoast.XToast;
import com.zentaro.child.AdWebViewActivity;
import com.zentaro.child.CustomPopWindow;

import java.util.Timer;
import java.util.TimerTask;

public class AdvertModel {
    /**
     * Private so the only instance is the one the holder class creates; the class itself keeps no
     * per-instance state.
     */
    private AdvertModel() { }

    /**
     * The instance is created when AdvertModelClassHolder is first loaded, which is the first call
     * here, and JVM class initialization runs that only once.
     */
    public static AdvertModel getInstance() {
        return AdvertModel.AdvertModelClassHolder.instance;
    }

    private static String TAG = "AdvertModel";
    /**
     * Inflated protocol layout, replaced by every showPrivate or showXToast call and used as the
     * anchor view when the toast's icon shows the popup.
     */
    public static View root;
    /**
     * Created from the first Activity passed to showInsertAdvert and reused by all later calls.
     */
    private static ATInterstitial mInterstitialAd;
    private static CustomPopWindow protocolPop;
    private static String C_PlacementID = "b61bd57c508980";
    /**
     * Only the timer of the latest showInsertAdvert call is kept here so the next call can cancel
     * it.
     */
    private static Timer timer;
    private static Handler mHandler;
    /**
     * Same role as timer, for showTransActivity.
     */
    private static Timer transTimer;
    private static Handler mTransHandler;

    public static void showInsertAdvert(Activity context) {
        if (mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(context, C_PlacementID);
        }
        // The listener is replaced on every call, so only the latest listener receives the SDK
        // callbacks.
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {

            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // Starts the next load as soon as an ad closes, so an ad has had time to load
                // before the next 40-second tick.
                mInterstitialAd.load();

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());

            }
        });
        // The first load starts at once, while the first show waits 40 s for the first tick.
        mInterstitialAd.load();
        // Replaced on every call and captures this call's Activity, so ticks show the ad from the
        // latest Activity.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    mInterstitialAd.show(context);
                }
            }
        };
        // Each call ends the Timer of the call before, so only the latest one runs. With 1000 * 40
        // = 40000 ms as both delay and period, the ticks land at 40 s, 80 s, 120 s and so on.
        if (timer != null) {
            timer.cancel();
        }
        // The task keeps its own Timer in thisTimer so that it cancels itself and not whatever
        // timer points to after a later call.
        Timer thisTimer = timer = new Timer();
        thisTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Once the Activity is gone its Timer ends instead of showing ads from it.
                if (context.isFinishing() || context.isDestroyed()) {
                    thisTimer.cancel();
                    return;
                }
                // what = 0 is the only code handleMessage acts on.
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);
            }
        }, 1000 * 40, 1000 * 40);
    }

    /**
     * Shows the agreement popup only while the "isFirst" flag in the "install" preferences is
     * still true, which is also its default on a fresh install.
     */
    public static void showPrivate(Activity context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("install", Context.MODE_PRIVATE);
        boolean isFirst = sharedPreferences.getBoolean("isFirst", true);
        if (!isFirst) {
            return;
        }
        // Layout and view ids are looked up by name at run time, so renaming those resources
        // breaks these lookups without a compile error.
        root = View.inflate(context, context.getResources().getIdentifier("inflate_protocol", "layout", context.getPackageName()), null);
        root.findViewById(context.getResources().getIdentifier("sure", "id", context.getPackageName())).setOnClickListener(view1 -> {
            // Only accepting clears the flag, so the popup stops appearing on later launches.
            sharedPreferences.edit().putBoolean("isFirst", false).apply();
            if (protocolPop != null) {
                protocolPop.dissmiss();
            }
        });
        // Declining dismisses, finishes the Activity and ends the process, leaving the flag true
        // so the popup returns on the next launch.
        root.findViewById(context.getResources().getIdentifier("sure_no", "id", context.getPackageName())).setOnClickListener(view1 -> {
            if (protocolPop != null) {
                protocolPop.dissmiss();
            }
            context.finish();
            System.exit(0);
        });
        TextView textView = root.findViewById(context.getResources().getIdentifier("text", "id", context.getPackageName()));
        // Offsets 18–22 and 23–27 cover the two four-character link phrases: 8 characters up to
        // the first comma, then 10 more, reach index 18. The same counts hold for the text in
        // showXToast.
        SpannableString ss = new SpannableString("请您本产品之前，请务必仔细阅读并理解服务协议及隐私政策中规定的多有权利和限制。\u00a0我们一向尊重并会严格保护用户在使用本产品时的合法权益（包括用户隐私、用户数据等）不受到任何侵犯。");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the service agreement bundled in the app's assets in AdWebViewActivity,
                // passing the page title as an extra.
                context.startActivity(new Intent(context, AdWebViewActivity.class).putExtra("url", "file:///android_asset/user.html").putExtra("title", "服务协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in a fixed blue with no underline.
                ds.setColor(Color.parseColor("#007EEF"));
                ds.setUnderlineText(false);
            }
        }, 18, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, AdWebViewActivity.class).putExtra("url", "file:///android_asset/privacy.html").putExtra("title", "隐私政策"));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#007EEF"));
                ds.setUnderlineText(false);

            }
        }, 23, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Not focusable and not closed by outside touches, so the popup goes away only through one
        // of its two buttons.
        protocolPop = new CustomPopWindow.PopupWindowBuilder(context).setView(root).enableBackgroundDark(false)
                .setFocusable(false).enableOutsideTouchableDissmiss(false).create();
        if (!protocolPop.isShowing()) {
            protocolPop.showAtLocation(root, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Opens AdTransparentActivity first after 30000 ms, then every 40000 ms. The same Handler and
     * Timer rules as showInsertAdvert apply, to a Handler and Timer of its own.
     */
    public static void showTransActivity(Activity context) {
        // Captures this call's Activity, so each tick starts AdTransparentActivity from the most
        // recently passed Activity.
        mTransHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    context.startActivity(new Intent(context, com.zentaro.child.AdTransparentActivity.class));
                }
            }
        };
        if (transTimer != null) {
            transTimer.cancel();
        }
        // As in showInsertAdvert, the task cancels its own Timer once its Activity is finishing or
        // destroyed.
        Timer thisTimer = transTimer = new Timer();
        thisTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (context.isFinishing() || context.isDestroyed()) {
                    thisTimer.cancel();
                    return;
                }
                Message message = new Message();
                message.what = 0;
                mTransHandler.sendMessage(message);
            }
        }, 1000 * 30, 1000 * 40);
    }

    /**
     * Shows a draggable toast on the left edge whose icon reopens the agreement popup, then builds
     * that popup without showing it.
     */
    public static void showXToast(Activity context) {
        new XToast(context)
                .setContentView(context.getResources().getIdentifier("toast_hint", "layout", context.getPackageName()))
                .setDraggable()
                // 设置吐司显示时长
                .setDuration(0)
                .setImageDrawable(android.R.id.icon, context.getResources().getIdentifier("ic_dialog_tip_warning", "mipmap", context.getPackageName()))
                .setGravity(Gravity.LEFT)
                .setOnClickListener(android.R.id.icon, ((toast, view) -> {
                    if (!protocolPop.isShowing()) {
                        protocolPop.showAtLocation(root, Gravity.CENTER, 0, 0);
                    }
                }))
                .show();

        root = View.inflate(context, context.getResources().getIdentifier("inflate_protocol", "layout", context.getPackageName()), null);
        // Unlike showPrivate, accepting here only dismisses the popup and leaves the "isFirst"
        // preference unchanged.
        root.findViewById(context.getResources().getIdentifier("sure", "id", context.getPackageName())).setOnClickListener(view1 -> {
            if (protocolPop != null) {
                protocolPop.dissmiss();
            }
        });
        // Declining ends the process here as well.
        root.findViewById(context.getResources().getIdentifier("sure_no", "id", context.getPackageName())).setOnClickListener(view1 -> {
            if (protocolPop != null) {
                protocolPop.dissmiss();
            }
            context.finish();
            System.exit(0);
        });
        TextView textView = root.findViewById(context.getResources().getIdentifier("text", "id", context.getPackageName()));
        SpannableString ss = new SpannableString("使用本产品之前，请务必仔细阅读并理解服务协议及隐私政策中规定的多有权利和限制。\u00a0我们一向尊重并会严格保护用户在使用本产品时的合法权益（包括用户隐私、用户数据等）不受到任何侵犯。");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, AdWebViewActivity.class).putExtra("url", "file:///android_asset/user.html").putExtra("title", "服务协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#007EEF"));
                ds.setUnderlineText(false);
            }
        }, 18, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, AdWebViewActivity.class).putExtra("url", "file:///android_asset/privacy.html").putExtra("title", "隐私政策"));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#007EEF"));
                ds.setUnderlineText(false);

            }
        }, 23, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Built with the same settings as in showPrivate, but shown only when the toast's icon is
        // tapped.
        protocolPop = new CustomPopWindow.PopupWindowBuilder(context).setView(root).enableBackgroundDark(false)
                .setFocusable(false).enableOutsideTouchableDissmiss(false).create();
    }

    /**
     * Holder class that creates the instance when it is first loaded.
     */
    public static class AdvertModelClassHolder {
        private static final AdvertModel instance = new AdvertModel();

        private AdvertModelClassHolder() { }
    }
}

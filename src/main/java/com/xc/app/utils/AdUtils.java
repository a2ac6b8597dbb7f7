package com.xc.app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.xc.app.config.Constants;
import com.xc.app.model.TokenModel;

import java.util.Map;

public class AdUtils {

    public static TTAdNative adNativeLoader;

    public static TTRewardVideoAd mTTRewardVideoAd;

    private static RewardVideoAD rewardVideoAD;

    public static void initDyAd(Context context, String appId){
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .debug(true)
                        .supportMultiProcess(false)
                        .build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.d("CSJUnitTest", "初始化SDK成功");
            }

            @Override
            public void fail(int code, String msg) {
                Log.d("CSJUnitTest", "初始化SDK失败");
            }
        });
    }

    public static void showDyAd(Activity activity, String adCodeId){
        adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        MediationAdSlot.Builder mediationAdSlotBuilder = new MediationAdSlot.Builder();
        // attach the current access token to the ad request
        TokenModel tokenModel = TokenUtils.getTokenModel(activity, Constants.getBasicUrl());
        if(tokenModel!=null){
            mediationAdSlotBuilder.setExtraObject("token", tokenModel.getAccessToken());
        }
        AdSlot mTTAdSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setOrientation(1)
                .setMediationAdSlot(mediationAdSlotBuilder.build())
                .build();
        adNativeLoader.loadRewardVideoAd(mTTAdSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                System.out.println();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                mTTRewardVideoAd = ttRewardVideoAd;
            }

            @Override
            public void onRewardVideoCached() {
                System.out.println();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                mTTRewardVideoAd = ttRewardVideoAd;
                mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        // 奖励无效时不发奖励
                        if(isRewardValid){
                            Constants.javaScriptAdapter.adSuccess();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                mTTRewardVideoAd.showRewardVideoAd(activity);
            }
        });
    }

    public static void initTxAd(Activity context, String appId){
        MultiProcessFlag.setMultiProcess(false);
        GDTAdSdk.initWithoutStart(context, appId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                System.out.println();
            }

            @Override
            public void onStartFailed(Exception e) {
                Log.e("gdt onStartFailed:", e.toString());
            }
        });
    }

    public static void showTxAd(Activity activity, String posId){
        rewardVideoAD = new RewardVideoAD(activity, posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                rewardVideoAD.showAD();
            }

            @Override
            public void onVideoCached() {
                System.out.println();
            }

            @Override
            public void onADShow() {
                System.out.println();
            }

            @Override
            public void onADExpose() {
                System.out.println();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Constants.javaScriptAdapter.adSuccess();
            }

            @Override
            public void onADClick() {
                System.out.println();
            }

            @Override
            public void onVideoComplete() {
                System.out.println();
            }

            @Override
            public void onADClose() {
                System.out.println();
            }

            @Override
            public void onError(AdError adError) {
                System.out.println();
            }
        }, true);
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .build();
        rewardVideoAD.setServerSideVerificationOptions(options);
        rewardVideoAD.setLoadAdParams(new LoadAdParams());
        rewardVideoAD.loadAD();
    }

}

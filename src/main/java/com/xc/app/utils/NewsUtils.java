package com.xc.app.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.StrictMode;

import androidx.core.app.NotificationCompat;

import com.xc.app.MainActivity;
import com.xc.app.R;
import com.xc.app.api.ArticleApi;
import com.xc.app.api.dto.UserNewsDto;
import com.xc.app.config.Constants;
import com.xc.app.model.TokenModel;
import com.xc.tool.http.XcHttp;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NewsUtils {

    public static void sendNotice(Context context, long sleep) {
        new Thread(() -> {
            try {
                if(sleep!=0){
                    Thread.sleep(sleep);
                }
                TokenModel tokenModel = TokenUtils.getTokenModel(context, Constants.getBasicUrl());

                if (tokenModel != null) {
                    ArticleApi articleApi = XcHttp.getDefault(ArticleApi.class, Constants.basicUrl);
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                    UserNewsDto userNewsDto = articleApi.getCurrentUserNews(tokenModel.getAccessToken());
                    if (userNewsDto != null) {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (userNewsDto.getChatNewsCount().signum() > 0) {
                            Notification notification = getNotification(context, 2, "新消息通知", "你有新消息了！", null);
                            notificationManager.notify(2, notification);
                        } else {
                            notificationManager.cancel(2);
                        }
                        if (userNewsDto.getNoticeMessageCount().signum() > 0) {
                            Notification notification = getNotification(context, 3, "系统通知", "你有新的通知了！", null);
                            notificationManager.notify(3, notification);
                        } else {
                            notificationManager.cancel(3);
                        }
                        if (userNewsDto.getFriendApplyCount().signum() > 0) {
                            Notification notification = getNotification(context, 4, "好友申请", "你有新的好友申请哦！", null);
                            notificationManager.notify(6, notification);
                        } else {
                            notificationManager.cancel(6);
                        }
                        Constants.javaScriptAdapter.userNewsListener(userNewsDto);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

    }

    public static Notification getNotification(Context context, int id, String title, String contentText, String image) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("newsUrl", String.valueOf(Constants.getAppMap().get("androidNewsUrl")));
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        Bitmap bitmap = null;
        if(image!=null
                &&!image.equals("")){
            try {
                URL url = new URL(image);
                // 打开网络输入流
                HttpURLConnection urlConn = (HttpURLConnection) url
                        .openConnection();
                urlConn.setDoInput(true);
                urlConn.connect();
                // 将得到的数据转化成InputStream
                InputStream is = urlConn.getInputStream();
                // 将InputStream转换成Bitmap
                bitmap = BitmapFactory.decodeStream(is);
                // 关闭InputStream
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        NotificationManager notificationManager =
                context.getSystemService(NotificationManager.class);
        NotificationChannel notificationChannel = new NotificationChannel("news"+id, "新消息通知", NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(notificationChannel);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context,"news"+id)
                .setSmallIcon(R.drawable.logo_icon)
                .setContentIntent(pi)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setAutoCancel(true);
        if(title!=null
                &&!title.equals("")){
            notification.setContentTitle(title);
        }
        if(contentText!=null
                &&!contentText.equals("")){
            notification.setContentText(contentText);
        }
        if(bitmap!=null){
            notification.setLargeIcon(bitmap);
        }
        return notification.build();
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(Context context, Class<?> cls) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}

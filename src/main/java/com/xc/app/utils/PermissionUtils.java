package com.xc.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.xc.app.activity.components.xcDialog.XcDialog;
import com.xc.app.activity.components.xcDialog.XcDialogConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class PermissionUtils {

    public static Consumer<Void> resultSuccess;

    public enum PermissionEnum {
        ALL(1000, "所需权限", new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        }),
        CAMERA(1001, "相机权限", new String[]{Manifest.permission.CAMERA,}),

        READ_EXTERNAL_STORAGE(1002, "文件读取权限", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,}),
        LOCATION(1003, "位置权限", new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}),
        RECORD_AUDIO(1004, "录音权限", new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.RECORD_AUDIO});


        private final int code;
        private final String name;
        private final String[] values;

        PermissionEnum(int code, String name, String[] values) {
            this.code = code;
            this.name = name;
            this.values = values;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String[] getValues() {
            return values;
        }
    }

    public static void requestHandle(Activity activity, PermissionEnum permissionEnum, String content, Consumer<Void> successCallback) {
        requestHandle(activity, permissionEnum, content, successCallback, null);
    }

    public static void requestHandle(Activity activity, PermissionEnum permissionEnum, String content, Consumer<Void> successCallback, Consumer<Void> cancelCallback) {
        List<String> needRequestValues = new ArrayList<>();
        for (String value : permissionEnum.getValues()) {
            if (ActivityCompat.checkSelfPermission(activity, value) != PackageManager.PERMISSION_GRANTED) {
                needRequestValues.add(value);
            }
        }
        if (needRequestValues.size() > 0) {
            XcDialogConfig xcDialogConfig = new XcDialogConfig();
            xcDialogConfig.setTitle("提示")
                    .setContent(content)
                    .setConfirm("同意")
                    .setCancel("取消")
                    .setOnConfirm(v-> {
                        XcDialog.INSTANCE.dismissDialog();
                        resultSuccess = successCallback;
                        ActivityCompat.requestPermissions(activity, needRequestValues.toArray(new String[0]), permissionEnum.getCode());
                    })
                    .setOnCancel(v-> {
                        XcDialog.INSTANCE.dismissDialog();
                        if(cancelCallback!=null){
                            cancelCallback.accept(null);
                        }
                    });
            XcDialog.INSTANCE.showDialog(activity, xcDialogConfig);
        } else {
            if(successCallback!=null){
                successCallback.accept(null);
            }
        }
    }

    public static void resultHandle(Activity activity, int requestCode, int[] grantResults) {
        PermissionEnum permissionEnum = getPermissionEnum(requestCode);
        if (permissionEnum != null) {
            boolean checkSuccess = true;
            // only the missing permissions were requested, so grantResults may be shorter than the enum's list
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(activity, "请至权限中心打开本应用的" + permissionEnum.getName(), Toast.LENGTH_LONG).show();
                    checkSuccess = false;
                }
            }
            if (checkSuccess) {
                if(resultSuccess!=null){
                    resultSuccess.accept(null);
                }
            }
        }
    }

    public static PermissionEnum getPermissionEnum(int code) {
        PermissionEnum[] permissionEnums = PermissionEnum.values();
        for (PermissionEnum permissionEnum : permissionEnums) {
            if (permissionEnum.getCode() == code) {
                return permissionEnum;
            }
        }
        return null;
    }

}

/*
 * Shares files or text with other apps through the system chooser. The single-file and multi-file
 * share methods turn paths into FileProvider content URIs on Android N and later, or into file
 * URIs before that. The picture, video and file helpers only choose the MIME type and the chooser
 * title. A missing file ends in a short toast instead of a chooser.
 */
package syvarel.ccday.one.util;

import syvarel.ccday.one.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
这是分享各种文件的工具类
 */
public class ShareUtils {

    //分享文件
    public static void share(Context context, String filePath, String type, String title) {
        // For a path that doesn't exist, a toast with the title is shown and no intent is sent.
        File file = new File(filePath);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority string must match a FileProvider declared by the app, and
                // getUriForFile throws IllegalArgumentException for a file outside that provider's
                // configured paths.
                Uri uri = FileProvider.getUriForFile(context, "asuwbt.com.wlieuf.fileprovider", file);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            intent.setType(type);
            // setFlags replaces all flags, including the read grant added above, so the grant is
            // added again on the next line. Swapping these two lines would drop it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, title));
        } else {
            Toast.makeText(context,title+"不存在",Toast.LENGTH_SHORT).show();
        }
    }

    //分享多个文件
    public static void share(Context context, List<String> filePathList, String type, String title) {
        // Paths that don't exist are skipped without notice. The toast appears only when none of
        // the paths exist, which includes an empty list.
        ArrayList<Uri> uriList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            for (String filePath : filePathList) {
                File file = new File(filePath);
                if (file.exists()) {
                    //授权
                    Uri uri = FileProvider.getUriForFile(context, "asuwbt.com.wlieuf.fileprovider", file);
                    uriList.add(uri);
                }
            }
        } else {
            for (String filePath : filePathList) {
                File file = new File(filePath);
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    uriList.add(uri);
                }
            }
        }
        if (uriList.isEmpty()) {
            Toast.makeText(context,title+"不存在",Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setType(type);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
            context.startActivity(Intent.createChooser(intent, title));
        }
    }

    //分享图片
    public static void sharePicture(Context context,String file){
        share(context,file,"image/*","图片");
    }

    //分享多张图片
    public static void sharePicture(Context context,List <String> files){
        share(context,files,"image/*","图片");
    }

    //分享视频
    public static void shareVideo(Context context,String file){
        share(context,file,"video/*","视频");
    }

    //分享多个视频
    public static void shareVideo(Context context,List <String> files){
        share(context,files,"video/*","视频");
    }

    //分享任意单个文件
    public static void shareFile(Context context, String file) {
        share(context, file, "application/*", "文件");
    }

    //分享任意多个文件
    public static void shareFile(Context context, List<String> files) {
        share(context, files, "application/*", "文件");
    }

    public static void shareFile(Context context, List<String> files, String title) {
        // One file goes through the single-file ACTION_SEND path and any other count through
        // ACTION_SEND_MULTIPLE, so an empty list ends in the not-found toast.
        if (files.size() == 1) {
            share(context, files.get(0), "application/*", title);
        } else {
            share(context, files, "application/*", title);
        }
    }

    //分享文本
    public static void shareText(Context context,String text){
        // The text travels inline as EXTRA_TEXT, so there is no file check and no URI permission.
        // The chooser title is the app name.
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");//纯文本
        intent.putExtra(Intent.EXTRA_TEXT,text);
        //设置分享列表的标题，并且每次都显示分享列表
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)));
    }

}

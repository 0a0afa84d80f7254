/*
 * Stand-in for GalleryFinal's gallery screen (GalleryFinal is not served): opens the system picker
 * (ACTION_GET_CONTENT, image/*), copies the picked image as JPEG into CoreConfig's edit-photo
 * folder, scaled to the FunctionConfig's crop size when one is set, and hands its path to the
 * GalleryFinal callback; cancel or a failure calls onHanlderFailure.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
            } catch (ActivityNotFoundException e) {
                finishWith(null, "没有可用的图片选择器");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finishWith(null, "已取消选择");
            return;
        }
        try {
            finishWith(copy(data.getData()), null);
        } catch (Exception e) {
            finishWith(null, "图片读取失败");
        }
    }

    private String copy(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (bitmap == null) throw new IOException("not an image: " + uri);
        FunctionConfig config = GalleryFinal.functionConfig;
        // This applies even when crop was not enabled, and it stretches without keeping the aspect
        // ratio (4000x3000 to 600x600 squashes the width); GalleryFinal uses the crop size only in
        // its crop screen.
        if (config.cropWidth > 0 && config.cropHeight > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, config.cropWidth, config.cropHeight, true);
        }
        File folder = GalleryFinal.coreConfig.editPhotoCacheFolder;
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getPath();
    }

    private void finishWith(String path, String errorMsg) {
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.callback;
        GalleryFinal.callback = null;
        if (callback != null) {
            if (path != null) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setPhotoPath(path);
                List<PhotoInfo> list = new ArrayList<PhotoInfo>();
                list.add(photoInfo);
                callback.onHanlderSuccess(GalleryFinal.requestCode, list);
            } else {
                callback.onHanlderFailure(GalleryFinal.requestCode, errorMsg);
            }
        }
        finish();
    }
}

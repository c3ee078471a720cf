/*
 * Shows a swipeable pager of image URLs passed in the launching intent. It opens on the entry that
 * matches "img_url" and keeps a "current/total" counter in step with the page. A long press
 * vibrates and opens a confirm dialog. Confirming shows a wait dialog and calls saveImgToSD, which
 * stores the current page's URL in the url field and goes through the storage-permission check.
 * With permission held, Glide loads the image, drawable2Bitmap turns it into a Bitmap, and
 * saveImageToGallery writes it as a JPEG, registers it with MediaStore and requests a media scan;
 * a permission grant reruns the same path with the stored url.
 */
package com.common.module.ui.base.activity;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.module.R;
import com.common.module.ui.base.adapter.PhotoViewPagerAdapter;
import com.common.module.ui.dialog.WarningDialogFragment;
import com.common.module.utils.VibratorUtil;
import com.common.module.widget.HackyViewPager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图的页面
 */
public class PhotoViewActivity extends LoadingActivity implements View.OnClickListener {
    private HackyViewPager viewPager;

    /**
     * URLs from the "list_img" extra; the adapter shows them and the counter total is its size.
     */
    private List<String> list;
    /**
     * Copy of list built in init; saveImgToSD reads from it first and falls back to list only when
     * it is null or empty.
     */
    private List<String> list_h;
    private String img_url;
    /**
     * The URL being saved, kept in a field so onRequestPermissionsResult can retry the same save
     * after the permission dialog closes.
     */
    private String url;


    private PhotoViewPagerAdapter adapter;

    private TextView tv_num;

    /**
     * Position of the page on screen: set from the matching URL in init, updated by onPageSelected
     * and read by saveImgToSD.
     */
    private int index = 0;
    private TextView iv_save;
    /**
     * From the "token" extra, false when absent, and handed to the adapter.
     */
    private boolean loadWithToken = false;

    @Override
    protected int getViewLayout() {
        return R.layout.photoview_page;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackArrowVisable(View.VISIBLE);
        setCenterTitle("浏览图片");
        init();

    }

    private void init() {

        viewPager = findViewById(R.id.viewpage);

        tv_num = findViewById(R.id.tv_num);
        iv_save = findViewById(R.id.iv_save);
        iv_save.setOnClickListener(this);

        // Both extras must be present, otherwise the activity finishes; the early return keeps the
        // loop below from touching a list that was never set.
        if (getIntent().hasExtra("list_img") && getIntent().hasExtra("img_url")) {
            list = getIntent().getStringArrayListExtra("list_img");
            img_url = getIntent().getStringExtra("img_url");
            loadWithToken = getIntent().getBooleanExtra("token",false);
        } else {
            finish();
            return;
        }

        list_h = new ArrayList<>();
        // Only the first match sets index, and it stays 0 if nothing matches: for [a, b, a] with
        // img_url "a" the index is 0, and with "c" it is also 0, so the counter starts at "1/3".
        boolean isHave = false;
        for (int i = 0; i < list.size(); i++) {
            if (!isHave) {
                if (img_url.equals(list.get(i))) {
                    index = i;
                    isHave = true;
                }
            }
            list_h.add(list.get(i));
            list.set(i, list.get(i));
        }

        // The counter is one-based, so index 2 in a list of 5 shows "3/5".
        tv_num.setText((index + 1) + "/" + list.size());

        adapter = new PhotoViewPagerAdapter(this, list, list_h,loadWithToken);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        // Called after setAdapter, since the pager can only move to a page its adapter already
        // provides.
        viewPager.setCurrentItem(index);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping index current is what makes a save pick the image on screen rather than
                // the one first opened.
                index = position;
                tv_num.setText((index + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        adapter.setOnLongItemClickListener(new PhotoViewPagerAdapter.OnLongItemClickListener<String>() {
            @Override
            public void onLongItemClick(View view, String itemValue, int position) {
                VibratorUtil.Vibrate(PhotoViewActivity.this, 100);
                WarningDialogFragment mDialogFragment = WarningDialogFragment.newInstance("提示", "保存图片到本地？");
                if (mDialogFragment.isAdded()) {
                    mDialogFragment.dismissAllowingStateLoss();
                }
                // Committing with state loss allowed lets the dialog be added even if the activity
                // state has already been saved, instead of throwing.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(mDialogFragment, "save_image_dialog");
                ft.commitAllowingStateLoss();
                mDialogFragment.setOnDialogBtnClickListener(new WarningDialogFragment.OnDialogBtnClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // The wait dialog opened here is closed by showSaveFailed, by the success
                        // path in saveImageToGallery, or by the denial branch of
                        // onRequestPermissionsResult.
                        showWaitLoadingDialog("");
                        saveImgToSD();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
            }
        });
    }

    /**
     * Picks the current page's URL, stores it in url, then hands it to the permission check, which
     * either saves at once or asks for permission first.
     */
    public void saveImgToSD() {

        if (list_h != null && list_h.size() > 0) {
            url = list_h.get(index);
        } else {
            url = list.get(index);
        }

        getImageCameraPermission(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * On API 23 and up, a missing WRITE_EXTERNAL_STORAGE triggers a request with code 11 and
     * returns, leaving the retry to onRequestPermissionsResult; below 23 the permission comes with
     * install, so the load starts at once. Both load branches are identical.
     */
    public void getImageCameraPermission(String url) {

        if (Build.VERSION.SDK_INT >= 23) {
            int check1 = ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE);

            if (check1 != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{permission.WRITE_EXTERNAL_STORAGE}, 11);
            } else {

                // Empties Glide's memory cache before the load; Glide requires this call on the
                // main thread.
                Glide.get(this).clearMemory();

                RequestOptions options = new RequestOptions().centerCrop();

                Glide.with(this)
                        .load(url)
                        .apply(options)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // drawable2Bitmap gives null for a drawable that is neither a
                                // BitmapDrawable nor a NinePatchDrawable, such as an animated GIF,
                                // and saveImageToGallery reports that as a failed save.
                                saveImageToGallery(mContext, drawable2Bitmap(resource));
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                showSaveFailed();
                            }
                        });
            }

        } else {
            Glide.get(this).clearMemory();

            RequestOptions options = new RequestOptions().centerCrop();

            Glide.with(this)
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            saveImageToGallery(mContext, drawable2Bitmap(resource));
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            showSaveFailed();
                        }
                    });
        }

    }


    /**
     * A BitmapDrawable returns its own backing bitmap. A nine-patch is drawn at its intrinsic size
     * into a new bitmap. Any other drawable type yields null.
     */
    Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            // A drawable that is not fully opaque gets ARGB_8888 so alpha survives; an opaque one
            // gets RGB_565 at half the memory, e.g. 100×50 pixels take 10,000 bytes instead of
            // 20,000.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // A drawable paints only inside its bounds, which start out empty, so without this
            // line nothing would reach the canvas.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }


    /**
     * Closes the wait dialog and tells the user the picture was not saved.
     */
    private void showSaveFailed() {
        dismissDialog();
        Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes bmp as a JPEG at quality 100 into a "HeBeiNM" folder at the external storage root.
     * The file is named by the current time in milliseconds, with no extension. On success it
     * returns the file's path string; on a null bitmap or a failed write it shows the failure and
     * returns null.
     */
    public String saveImageToGallery(Context context, Bitmap bmp) {
        Log.d("TAG", "saveImageToGallery: "+bmp);
        if (bmp == null) {
            showSaveFailed();
            return null;
        }
        // 首先保存图片
        String path = Environment.getExternalStorageDirectory().toString() + "/HeBeiNM/";
        // Builds the same location as path; mkdir's result is not checked, so a folder that cannot
        // be made surfaces as a FileNotFoundException below and the save counts as failed.
        final File appDir = new File(Environment.getExternalStorageDirectory().toString(), "HeBeiNM");
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        // Two saves in the same millisecond would get the same name and write to the same file.
        String fileName = System.currentTimeMillis() + "";

        File file = new File(appDir, fileName);
        path += fileName;
        // Stays false unless compress reports success and flush and close finish without an
        // exception.
        boolean saved = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean compressed = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            saved = compressed;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!saved) {
            showSaveFailed();
            return null;
        }

        // 其次把文件插入到系统图库
        try {
            // Registers the written file with the system gallery, titled with fileName; a
            // FileNotFoundException here is only logged and the save still counts as successful.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // This is reached only when the write succeeded.
        dismissDialog();
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        return path;
    }

    /**
     * Code 11 is the code this activity requests with, and 10 falls into the same branch. On a
     * grant the save is retried with the stored url; on a denial the wait dialog is closed and a
     * toast is shown. Other codes are passed to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getImageCameraPermission(url);
                } else {
                    dismissDialog();
                    Toast.makeText(this, "很遗憾你把相册权限禁用了", Toast.LENGTH_SHORT).show();
                }
                break;


            case 10:

            case 11:
                // An empty result array, which a cancelled request can produce, counts as a denial
                // here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getImageCameraPermission(url);
                } else {
                    dismissDialog();
                    Toast.makeText(this, "很遗憾你把相机权限禁用了", Toast.LENGTH_SHORT).show();
                }
                break;

            case 12: {
                boolean permissionsOk = grantResults[1] == PackageManager.PERMISSION_GRANTED ? true : false;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissionsOk) {
                    getImageCameraPermission(url);
                } else {
                    dismissDialog();
                    Toast.makeText(this, "很遗憾你把相机权限禁用了", Toast.LENGTH_SHORT).show();
                }
            }
            break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }

    }


}

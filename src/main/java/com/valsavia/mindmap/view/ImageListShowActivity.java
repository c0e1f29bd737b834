/*
 * Shows the image files found in a directory, passed in the "path" intent extra, as a three-column
 * grid sorted newest first. Tapping a cell opens it in an external viewer, and a long press offers
 * a menu to view, share or delete it. Every delete ends by calling loadImages, which rebuilds the
 * adapter's list from disk. The adapter and imagePath are shared by all these paths, so onCreate
 * must set both before the first loadImages call.
 */
package com.valsavia.mindmap.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nil.sdk.ui.BaseUtils;
import com.caldebex.app.R;
import com.caldebex.app.ShareHelper;
import com.caldebex.app.FileUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.caldebex.app.VipManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.xvx.sdk.payment.utils.PayUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Registers itself as the long-press listener on the adapter, so the menu logic in onItemLongClick
 * works on the adapter's current data list.
 */
public class ImageListShowActivity  extends AppCompatActivity implements OnItemLongClickListener {
    @BindView(R.id.qq)
    public RecyclerView rv;
    @BindView(R.id.jz)
    public ImageView ivCloseHint;
    /**
     * Directory scanned by loadImages and removed as a whole by showDeleteAllDialog, read once
     * from the "path" extra in onCreate.
     */
    public String imagePath;
    /**
     * Suffixes carry no leading dot and are matched case-insensitively, so "PHOTO.JPG" is
     * accepted.
     */
    public static final String[] IMAGE_SUFFIXES = new String[]{"jpg", "png", "jpeg", "gif"};
    public ImageShowAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.d);
        // Fills rv and ivCloseHint; any use of them before this line would see null.
        ButterKnife.bind(this);


        imagePath = getIntent().getStringExtra("path");
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }


        //获取布局管理
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);

        // Starts with no data; loadImages later fills the adapter's own list in place.
        adapter = new ImageShowAdapter(R.layout.bj, null);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                openImage(position);

            }
        });
        adapter.setOnItemLongClickListener(ImageListShowActivity.this);
        rv.setAdapter(adapter);
        adapter.setEmptyView(R.layout.ak);


        // Must follow the adapter setup above, since loadImages writes straight into
        // adapter.getData().
        loadImages();


        ivCloseHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the hint container R.id.ma; loadImages hides the same view when the list
                // is empty.
                findViewById(R.id.ma).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onItemLongClick(@NonNull final BaseQuickAdapter adapter, @NonNull View view, final int position) {
        // The position indexes the list loadImages built, so it refers to the cell the user
        // pressed.
        final File file = (File) adapter.getData().get(position);
        final String[] items = new String[]{"查看图片", "分享图片", "分享高清图片","删除当前图片","删除全部图片"};
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(FileUtils.getFileName(file))
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into items: 0 opens the image, 1 and 2 share it, 3
                        // deletes this file and 4 deletes the whole directory.
                        switch (which) {
                            case 0:
                                openImage(position);
                                break;
                            case 1:
                                ShareHelper.ShareBuilder shareBuilder = new ShareHelper.ShareBuilder(ImageListShowActivity.this);
                                shareBuilder.setType("image/*");
                                // Shares a file URI built from the absolute path, with an image
                                // MIME type so the chooser offers image targets.
                                shareBuilder.setStream(Uri.parse("file://" + file.getAbsolutePath()));
                                shareBuilder.createIntent().startChooser();
                                break;
                            case 2:
                                if (VipManager.isVip()){

                                    PayUtils.gotoBuyViPUI(ImageListShowActivity.this);
                                }else {
                                    ShareHelper.ShareBuilder shareBuilder2 = new ShareHelper.ShareBuilder(ImageListShowActivity.this);
                                    shareBuilder2.setType("*/*");
                                    shareBuilder2.setStream(Uri.parse("file://" + file.getAbsolutePath()));
                                    shareBuilder2.createIntent().startChooser();
                                }

                                break;
                            case 3:
                                showDeleteImageDialog(file);
                                break;
                            case 4:
                                showDeleteAllDialog();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        alertDialog.show();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void openImage(int position) {
        File file = adapter.getData().get(position);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "image/*");
        BaseUtils.launchIntent(intent);
    }

    public final void showDeleteAllDialog() {
        new AlertDialog.Builder(this)
                .setTitle("是否确认删除全部图片？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes the whole imagePath directory, so the following reload finds no
                        // files and the grid shows the empty view.
                        FileUtils.deleteDir(imagePath);
                        loadImages();
                        ToastUtils.showLong("删除成功");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public final void showDeleteImageDialog(final File file) {
        new AlertDialog.Builder(this)
                .setTitle("是否删除：" + FileUtils.getBaseName(file))
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list is reloaded from disk rather than edited in place, so positions
                        // stay matched to what is on screen.
                        FileUtils.deleteFile(file);
                        loadImages();
                        ToastUtils.showLong("删除成功");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Lists the directory through the suffix filter and sorts the result by modification time,
     * newest first. It then replaces the adapter's contents in the same list object and notifies
     * the adapter, so every caller sees a fresh view of the disk.
     */
    public final void loadImages() {
        List<File> files = FileUtils.listFiles(imagePath, new FileFilter() {

            @Override
            public boolean accept(File file) {
                // For "a.jpeg" the extension "jpeg" matches entry 2 of IMAGE_SUFFIXES; a file with
                // no listed suffix is rejected.
                String extension = FileUtils.getExtension(file);
                for (int i = 0; i < IMAGE_SUFFIXES.length; i++) {
                    if (extension.equalsIgnoreCase(IMAGE_SUFFIXES[i])) {
                        return true;
                    }
                }
                return false;
            }
        });

        // newest first
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // Arguments are reversed so the later timestamp sorts first, e.g. 200 before 100;
                // Long.compare avoids the overflow that subtracting two longs could cause.
                return Long.compare(o2.lastModified(), o1.lastModified());
            }
        });

        // Clearing and refilling keeps the adapter's own list object instead of handing it a new
        // one.
        adapter.getData().clear();
        if (files != null) {
            adapter.getData().addAll(files);
        }
        adapter.notifyDataSetChanged();
        try {
            // Hides the hint container once nothing is left to show.
            if (adapter.getData().size() <= 0) {
                findViewById(R.id.ma).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner rather than static so convert can reach the activity's getApplicationContext.
     */
    public class ImageShowAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
        public ImageShowAdapter(int layoutResId, List<File> data) {
            super(layoutResId, data);
        }



        @Override
        public void convert(BaseViewHolder helper, File item) {
            // Skips Glide's memory cache but caches everything on disk, so each bind reloads the
            // image from the disk cache or from the file.
            Glide.with(getApplicationContext())
                    .load(item)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) helper.getView(R.id.ja));
            ((TextView)helper.getView(R.id.aau)).setText(FileUtils.getBaseName(item));
        }
    }

}

/*
 * Shows the image files of the app's image directory in a three-column grid and reloads the
 * listing when the view is built and again on each resume. refresh() lists the directory, keeps
 * files whose extension is in IMG_EXT, orders them by modification time and refills the adapter's
 * own list in place. Tapping an item opens it with an ACTION_VIEW intent. Long-pressing offers
 * view, share, full-quality share and delete actions, and each delete reloads from disk
 * afterwards. ButterKnife binds the view fields in onCreateView before initView uses them, and
 * onDestroyView releases them.
 */
package com.valsavia.mindmap.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nil.sdk.ui.BaseUtils;
import com.valsavia.mindmap.base.BaseFragment;
import com.caldebex.app.R;
import com.caldebex.app.ShareHelper;
import com.caldebex.app.StoragePaths;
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

public class ImageListShowFragment extends BaseFragment implements OnItemLongClickListener {


    @BindView(R.id.qq)
    public RecyclerView rv;

    @BindView(R.id.aat)
    public TextView tvTip;

    @BindView(R.id.ma)
    public LinearLayout llHint;

    @BindView(R.id.jz)
    public ImageView ivCloseHint;

    public Unbinder unbinder;

    private ImageShowAdapter adapter;

    /**
     * Compared case-insensitively with each file's extension in refresh(), so "PNG" and "png" both
     * pass, while any other extension is left out.
     */
    private static final String[] IMG_EXT = new String[]{"jpg", "png", "jpeg", "gif"};

    /**
     * Set once in initView, and both the listing and deleteAll read it, so they act on the same
     * directory.
     */
    private String path;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.am, container, false);
        // Must run before initView, which dereferences rv, llHint and ivCloseHint.
        this.unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second call throws, so it depends on exactly one bind per
        // created view.
        unbinder.unbind();
    }

    /**
     * Declared as an inner class rather than a static one, so convert can call the enclosing
     * fragment's getActivity().
     */
    public class ImageShowAdapter extends BaseQuickAdapter<File, BaseViewHolder> {


        public ImageShowAdapter(int layoutResId, @Nullable java.util.List<File> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, File item) {
            // Loads through the application context, skips Glide's memory cache and keeps both
            // source and decoded data on disk.
            Glide.with(getActivity().getApplicationContext())
                    .load(item)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) helper.getView(R.id.ja));
            ((TextView) helper.getView(R.id.aau)).setText(FileUtils.getFileName(item));
        }
    }

    public void initView() {
        path = StoragePaths.IMAGE_PATH;
        // Three columns that scroll vertically.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(manager);
        // Starts without data; refresh() later fills the list returned by getData() rather than
        // handing the adapter a new one.
        adapter = new ImageShowAdapter(R.layout.bj, null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                openImgFile(position);
            }
        });
        adapter.setOnItemLongClickListener(this);
        rv.setAdapter(adapter);
        // Shown when the adapter holds no items, such as when the directory has no matching
        // images.
        adapter.setEmptyView(R.layout.ak);
        // First load; onResume refreshes as well, so the directory is scanned twice when the
        // fragment first appears.
        refresh();

        ivCloseHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llHint.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Taken from the adapter's current data at the pressed position and captured for the
        // dialog callbacks below.
        final File file = (File) adapter.getData().get(position);
        new AlertDialog.Builder(getActivity())
                .setTitle(FileUtils.getDisplayName(file))
                .setItems(new String[]{"查看图片", "分享图片", "分享高清图片", "删除当前图片"}
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the index of the chosen label, in the order the four
                                // labels are listed above.
                                switch (which) {
                                    case 0:
                                        openImgFile(position);
                                        break;
                                    case 1:
                                        ShareHelper.ShareBuilder builder = new ShareHelper.ShareBuilder(getActivity());
                                        builder.setType("image/*");
                                        builder.setStream(Uri.parse("file://" + file.getAbsolutePath()));
                                        builder.build().share();
                                        break;
                                    case 2:
                                        // The full-quality share is gated behind the VIP purchase screen
                                        if (VipManager.isVip()) {
                                            PayUtils.gotoBuyViPUI(getActivity());
                                        } else {
                                            ShareHelper.ShareBuilder builder2 = new ShareHelper.ShareBuilder(getActivity());
                                            builder2.setType("*/*");
                                            builder2.setStream(Uri.parse("file://" + file.getAbsolutePath()));
                                            builder2.build().share();
                                        }


                                        break;
                                    case 3:
                                        // Opens a second confirmation dialog, so nothing is
                                        // removed until its positive button is pressed.
                                        delete(file);

                                        break;
                                    case 4:
                                        deleteAll();
                                        break;
                                }
                            }
                        }).create().show();
        return true;

    }

    private void delete(final File file) {
        new AlertDialog.Builder(getActivity())
                .setTitle("是否删除：" + FileUtils.getFileName(file))
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reloads the whole listing from disk instead of removing one adapter
                        // item, so the grid matches the directory afterwards.
                        FileUtils.deleteFile(file);
                        refresh();
                        ToastUtils.showLong("删除成功");
                    }
                }).setNegativeButton("取消", null).show();
    }

    private void deleteAll() {
        new AlertDialog.Builder(getActivity())
                .setTitle("是否确认删除全部图片？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes the whole directory at path, not only the files that matched
                        // IMG_EXT.
                        FileUtils.deleteDirectory(path);
                        refresh();
                        ToastUtils.showLong("删除成功");
                    }
                }).setNegativeButton("取消", null).show();
    }

    private void openImgFile(int index) {
        // Reads from the adapter's current data, so index must be within its size or the lookup
        // throws.
        File file = adapter.getData().get(index);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.fromFile(file), "image/*");
        BaseUtils.startActivity(intent);
    }

    /**
     * Rebuilds the grid from disk by listing, filtering, sorting, then replacing the adapter data
     * and notifying it.
     */
    private void refresh() {
        List<File> files = FileUtils.listFiles(path, new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // For example, "photo.JPG" gives "JPG", which equals "jpg" ignoring case and is
                // kept, while "notes.txt" matches none and is dropped.
                String ext = FileUtils.getExtension(pathname);
                for (int i = 0; i < IMG_EXT.length; i++) {
                    if (ext.equalsIgnoreCase(IMG_EXT[i]))
                        return true;
                }
                return false;
            }
        });
        // Newest first
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // The arguments are swapped to get descending order: with times 200 and 100, the
                // file modified at 200 comes first.
                return Long.compare(o2.lastModified(), o1.lastModified());
            }
        });
        // Cleared in place, so the adapter keeps the same list object.
        adapter.getData().clear();
        if (files != null)
            adapter.getData().addAll(files);
        adapter.notifyDataSetChanged();
        try {
            // Hides the hint bar when nothing is listed; nothing in this class makes it visible
            // again once it is hidden here or by the close button.
            if (adapter.getData().size() <= 0) {
                llHint.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Scans again so files that were added or removed while the fragment was paused show up.
        refresh();
    }
}

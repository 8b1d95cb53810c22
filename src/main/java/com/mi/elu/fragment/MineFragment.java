/*
 * Shows the signed-in user's profile screen: avatar over a blurred background, name, points,
 * balance and three order counts, plus links to other screens and a logout button. Once the view
 * exists it wires every view, then starts two UserApi requests, for personal info and for order
 * counts. handleUserInfo and handleOrderCount parse a response body, write the result to
 * UserStorage or OrderCountStorage, and redraw. refreshUserInfo draws only from that local
 * storage, so onResume and each stored response show the latest saved state. A new avatar comes
 * from takePhoto or pickPhoto, whose results onActivityResult routes into uploadAvatar; photoFile
 * carries the camera's target file between those two calls.
 */
package com.mi.elu.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mi.elu.R;
import com.mi.elu.activity.IdeaFeedBackActivity;
import com.mi.elu.activity.LovelyCarDocActivity;
import com.mi.elu.activity.MainActivity;
import com.mi.elu.activity.MyGarageActivity;
import com.mi.elu.activity.OrderActivity;
import com.mi.elu.api.UserApi;
import com.mi.elu.entity.OrderCount;
import com.mi.elu.entity.User;
import com.mi.elu.fragment.base.BaseFragment;
import com.mi.elu.session.OrderCountStorage;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.BitmapUtil;
import com.mi.elu.util.FileBase64Reader;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;
import com.mi.elu.util.ResourceUtil;
import com.mi.elu.util.StackBlur;
import com.mi.elu.util.StorageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的界面
 *
 */
public class MineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    private View rootView;

    /**
     * This view and the two image views below are package-private rather than private, so other
     * classes in this package can read them.
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * 背景图片
     */
    ImageView backgroundView;
    /**
     * 头像
     */
    ImageView avatarView;
    /**
     * 昵称
     */
    private TextView usernameView;
    /**
     * 积分
     */
    private TextView integralView;
    /**
     * 余额
     */
    private TextView balanceView;
    /**
     * 保养
     */
    private TextView maintainCountView;
    /**
     * 维修
     */
    private TextView repairCountView;
    /**
     * 套餐
     */
    private TextView mealCountView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before loading, because the responses end in refreshUserInfo, which
        // writes into these fields.
        initViews(view);
        loadAllData();
    }

    private void loadAllData() {
        fetchUserInfo();
        fetchOrderCount();
    }

    private void initViews(View rootView) {
        setTitle(R.string.activity_title_mine);
        refreshLayout = (SwipeRefreshLayout) rootView
                .findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(this);
        rootView.findViewById(R.id.rpv_lovely_car_doc).setOnClickListener(this);
        rootView.findViewById(R.id.rpv_idea_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.rpv_my_garage).setOnClickListener(this);
        rootView.findViewById(R.id.btn_logout).setOnClickListener(this);
        //背景图片
        backgroundView = (ImageView) rootView.findViewById(R.id.iv_bg);
        // 头像
        avatarView = (ImageView) rootView.findViewById(R.id.iv_photo);
        // Avatar and username taps go to separate listener objects; the remaining tappable views
        // share this fragment's onClick switch.
        avatarView.setOnClickListener(new AvatarClickListener(MineFragment.this));
        //昵称
        usernameView = (TextView) rootView.findViewById(R.id.tv_username);
        usernameView.setOnClickListener(new ModifyUserNameClickListener(MineFragment.this));
        //积分
        integralView = (TextView) rootView.findViewById(R.id.tv_my_integral);
        // 余额
        balanceView = (TextView) rootView.findViewById(R.id.tv_balance);
        //保养
        maintainCountView = (TextView) rootView.findViewById(R.id.tv_maintain_count);
        maintainCountView.setOnClickListener(this);
        //维修
        repairCountView = (TextView) rootView.findViewById(R.id.tv_fix_count);
        repairCountView.setOnClickListener(this);
        //套餐
        mealCountView = (TextView) rootView.findViewById(R.id.tv_meal_count);
        mealCountView.setOnClickListener(this);
    }

    private void refreshUserInfo() {
        // 显示用户信息
        User user = UserStorage.readUser(getActivity());
        // Both caches are off, so every redraw reloads the photo URL, including a local file URI
        // written by uploadAvatar. The loaded image is handed to a BlurImageLoadingListener bound
        // to this fragment.
        ImageLoader.getInstance().loadImage(
                user.getPhotoUrl(),
                new DisplayImageOptions.Builder().cacheInMemory(false)
                        .cacheOnDisk(false).build(),
                new BlurImageLoadingListener(MineFragment.this));
        usernameView.setText(user.getUsername());
        // Concatenating with an empty string makes this the CharSequence overload of setText, not
        // the int overload that takes a string resource ID.
        integralView.setText(user.getIntegral() + "");
        balanceView.setText(user.getBalance() + "");
        OrderCount orderCount = OrderCountStorage.readOrderCount(getActivity());
        // With no stored counts the three count views keep whatever text they had.
        if (orderCount != null) {
            maintainCountView.setText(ResourceUtil.getString(getActivity(),
                    R.string.maintain_count, orderCount.getMainCount()));
            repairCountView.setText(ResourceUtil.getString(getActivity(),
                    R.string.fix_count, orderCount.getRepairCount()));
            mealCountView.setText(ResourceUtil.getString(getActivity(),
                    R.string.meal_count, orderCount.getMealCount()));
        }
    }

    final void showPhotoPicker() {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.select_meal)
                .setItems(R.array.selectPic, new PhotoPickerClickListener(MineFragment.this))
                .show();
    }

    private void fetchUserInfo() {
        // The user ID comes from the locally stored user, so a user must already be saved before
        // this screen is shown.
        new UserApi().queryPersonalInfo(UserStorage.readUser(getActivity()).getUserId(),
                new UserInfoCallback(MineFragment.this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request 1: picked from gallery, request 2: taken with camera
        if (resultCode == Activity.RESULT_OK
                && requestCode == 1) {
            Uri uri = data.getData();
            if (uri != null) {
                uploadAvatar(getImagePath(uri));
            }
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == 2) {
            // The camera writes into photoFile through EXTRA_OUTPUT, so the returned intent is not
            // read here. The existence check covers a camera that reports success without writing,
            // and a null photoFile, which is only set by takePhoto on this instance.
            if (photoFile != null && photoFile.exists()) {
                uploadAvatar(photoFile.getAbsolutePath());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A content URI resolves through the MediaStore DATA column. With no cursor, the URI path is
     * used as a file. Returns null and shows a centered toast when no file is found, the cursor
     * holding no row or no DATA column included, and treats the text "null" like null.
     */
    private String getImagePath(Uri uri) {
        String path = null;
        Cursor cursor = getActivity().getContentResolver()
                .query(uri, null, null, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst() && column != -1) {
                path = cursor.getString(column);
            }
            // The path was already copied out as a String, so the cursor can be closed before it
            // is checked.
            cursor.close();
            if (path == null || path.equals("null")) {
                path = null;
                Toast toast = Toast.makeText(getActivity(), "找不到图片", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            // Without a cursor, the URI's path part is tried directly as a local file path.
            File file = new File(uri.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(getActivity(), "找不到图片", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                path = file.getAbsolutePath();
            }
        }
        return path;
    }

    /**
     * A null path does nothing, and a file that is no image shows a toast. Otherwise the scaled
     * bitmap is saved as JPEG under a millisecond timestamp in the image loader's disk cache, that
     * file is read back as Base64 for upload, and its file URI becomes the stored photo URL.
     */
    private void uploadAvatar(String path) {
        if (path != null) {
            Bitmap bitmap = BitmapUtil.loadScaledBitmap(path);
            if (bitmap == null) { // not an image
                MessageUtil.showToast(getActivity(), "找不到图片");
                return;
            }
            // The file name is the current millisecond count with no extension, so two uploads
            // within the same millisecond would share a file.
            String filePath = ImageLoader.getInstance().getDiskCache()
                    .getDirectory().getAbsolutePath()
                    + File.separator + System.currentTimeMillis();
            // The JPEG must be written before the Base64 read below, which reads this same file.
            BitmapUtil.saveJpeg(bitmap, filePath);
            // 显示图片
            avatarView.setImageBitmap(bitmap);
            // The same decoded bitmap fills the avatar and, as a blurred copy, the background, so
            // both update at once without waiting for a reload.
            Bitmap blur = StackBlur.blur(bitmap, 10, false);
            backgroundView.setImageBitmap(blur);

            User user = UserStorage.readUser(getActivity());
            //上传图片到服务器
            new UserApi().modifyUserName(user.getUserId(), "",
                    FileBase64Reader.readBase64File(filePath), null);
            user.setPhotoUrl(Uri.fromFile(new File(filePath)).toString());
            UserStorage.writeUser(getActivity(), user);
        }
    }

    private File photoFile;

    public void takePhoto() {
        // Without mounted external storage no camera file is created and no intent is started, so
        // photoFile keeps its previous value.
        if (!StorageUtil.isExternalStorageMounted()) {
            MessageUtil.showToast(getActivity(), R.string.sdcard_is_not_exists);
            return;
        }
        photoFile = new File(ImageLoader.getInstance().getDiskCache()
                .getDirectory(), System.currentTimeMillis() + "");
        // Creates the cache directory if it is missing, because the camera activity only writes
        // the file and may not create its folder.
        photoFile.getParentFile().mkdirs();
        // EXTRA_OUTPUT tells the camera activity where to save the full-size image, which is how
        // onActivityResult later finds it through photoFile.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, 2);
    }

    public void pickPhoto() {
        Intent intent;
        // Both branches use request code 1. The KITKAT and later branch picks from the external
        // MediaStore images URI, whose results getImagePath resolves through the DATA column.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        }
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh restarts both requests exactly as on first display.
        loadAllData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so after returning from another screen the stored user and counts
        // are redrawn even if no request has finished.
        refreshUserInfo();
    }

    /**
     * 获取订单的数量
     */
    public void fetchOrderCount() {
        User user = UserStorage.readUser(getActivity());
        new UserApi().queryOrderCount(user.getUserId(),
                new OrderCountCallback(
                        MineFragment.this)
        );
    }

    /**
     * A null body is ignored. A body without an integer errCode, or with errCode 0 but no data,
     * throws JSONException, which is only printed. Any non-zero errCode is dropped without
     * feedback. Only errCode 0 parses data as a User, saves it and redraws.
     */
    void handleUserInfo(String body) {
        if (body == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(body);
            int errCode = jsonObject.getInt("errCode");
            if (errCode == 0) {
                // getString on a nested object returns its JSON text, which is then mapped onto
                // User.
                User user = JsonUtil.fromJson(jsonObject.getString("data"),
                        User.class);
                // 保存用户
                UserStorage.saveUser(getActivity(), user);
                refreshUserInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same rules as handleUserInfo: a null body or non-zero errCode changes nothing, and a JSON
     * error is only printed.
     */
    void handleOrderCount(String body) {
        if (body == null) {
            return;
        }
        try {

            JSONObject jsonObject = new JSONObject(body);
            int errCode = jsonObject.getInt("errCode");
            if (errCode == 0) {
                OrderCount orderCount = JsonUtil.fromJson(
                        jsonObject.getString("data"), OrderCount.class);
                OrderCountStorage.writeOrderCount(getActivity(),
                        orderCount);
                refreshUserInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Maintenance, repair and meal count views open OrderActivity with 1, 2 and 3
            // respectively.
            case R.id.tv_maintain_count:
                startActivity(OrderActivity.newIntent(getActivity(), 1));
                break;
            case R.id.tv_fix_count:
                startActivity(OrderActivity.newIntent(getActivity(), 2));
                break;
            case R.id.tv_meal_count:
                startActivity(OrderActivity.newIntent(getActivity(), 3));
                break;
            case R.id.rpv_lovely_car_doc:
                //我的靠谱车档
                startActivity(
                        LovelyCarDocActivity.createIntent(getActivity()));
                break;
            case R.id.rpv_my_garage:
                startActivity(MyGarageActivity.createIntent(getActivity()));
                break;
            case R.id.rpv_idea_feedback:
                //意见反馈
                startActivity(
                        IdeaFeedBackActivity.createIntent(getActivity()));
                break;
            case R.id.btn_logout:
                //退出登陆
                UserStorage.deleteUser(getActivity());
                startActivity(MainActivity.newIntent(getActivity())
                        .addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
        }
    }


}

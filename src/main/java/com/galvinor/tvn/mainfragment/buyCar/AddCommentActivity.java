/*
 * Lets the user write a comment on a car model and attach comment tips before posting it. onCreate
 * either fixes the car from the launch extras or loads a list of car models. loadCommentTips then
 * fetches the tips for the current carAutoId into candidateTips, and the ten most used also go
 * into the quick-tag row. Tips can be picked from that row or from AssociateDialog, and removed as
 * chips, and all of these paths keep selectedTips in step. Choosing another car, from the row or
 * through the brand popup and SelectCarModelActivity, updates carAutoId and reloads the tips;
 * submitComment posts the text and the first tip and returns the result to the caller.
 */
package com.galvinor.tvn.mainfragment.buyCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.CarTagAdapter;
import com.galvinor.tvn.adapter.CommentTagAdapter;
import com.galvinor.tvn.adapter.SelectedTipsAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.CarCommentTipsBean;
import com.galvinor.tvn.bean.CarModelBean;
import com.galvinor.tvn.bean.CommentResultBean;
import com.galvinor.tvn.bean.SearchAutoListBean;
import com.galvinor.tvn.dialog.SelectBrandPopup;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import network.packparam.MyJson;

import app.net.ApiServiceFactory;
import app.dialog2.AssociateDialog;
import app.callback2.OnItemPositionListener;
import app.util.UserInfoUtils;
import app.util.ToastUtils;
import com.lxj.xpopup.XPopup;

public class AddCommentActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Contents of the quick-tag row: at most ten tips from candidateTips, highest count first.
     */
    private List<CarCommentTipsBean.DataBean> commentTags = new ArrayList<>();
    /**
     * Backs the car tag row; the selected position in this list, not carAutoId, decides which car
     * submitComment posts for.
     */
    private List<CarModelBean.DataBean> carModels = new ArrayList<>();
    private SelectedTipsAdapter selectedTipsAdapter;
    private TextView confirmTextView;
    /**
     * Car whose tips are loaded and which updateConfirmButton checks; null or empty until a car is
     * chosen or passed in.
     */
    private String carAutoId;
    private EditText commentEditText;
    private SelectBrandPopup brandPopup;
    /**
     * Used to recognise the SelectCarModelActivity result in onActivityResult.
     */
    private final int carSelectRequestCode = 28;
    private CarTagAdapter carTagAdapter;
    private CommentTagAdapter commentTagAdapter;
    private LinearLayoutManager carTagLayoutManager;
    /**
     * Tips shown as chips; only the first one is sent with the comment.
     */
    private List<CarCommentTipsBean.DataBean> selectedTips = new ArrayList<>();
    /**
     * Every tip returned for the current car, in server order; both the quick-tag lookup and
     * AssociateDialog draw from it.
     */
    private List<CarCommentTipsBean.DataBean> candidateTips = new ArrayList<>();
    /**
     * Built lazily and set back to null whenever the car changes, so the next open builds a new
     * dialog.
     */
    private AssociateDialog tipsDialog;
    private ImageView chooseCarImage;
    private LinearLayout moreCarLayout;
    private String carAutoName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        setTitleText("我有话说");
        setTouchDisabled(true);
        carAutoId = getIntent().getStringExtra("autoId");
        carAutoName = getIntent().getStringExtra("autoName");
        initView();

        // Without a car in the extras the user must pick one from the loaded list; with one, the
        // car is fixed: the chooser is hidden and disabled, and the passed car becomes the only
        // tag, preselected.
        if (TextUtils.isEmpty(carAutoId)) {
            loadCarModels();
        } else {
            chooseCarImage.setVisibility(View.GONE);
            moreCarLayout.setEnabled(false);
            CarModelBean.DataBean dataBean = new CarModelBean.DataBean();
            dataBean.setAutoId(carAutoId);
            dataBean.setAutoModel(carAutoName);
            carModels.add(0, dataBean);
            carTagAdapter.selectPosition(0);
        }

        // Runs in both cases; when no car was passed, carAutoId goes to the request as null or
        // empty.
        loadCommentTips();
    }

    /**
     * Starts with no car, so onCreate loads the car model list.
     */
    public static void launchEmpty(Context context) {
        Intent intent = new Intent(context, AddCommentActivity.class);
        context.startActivity(intent);
    }

    /**
     * These extra keys must match the ones onCreate reads.
     */
    public static void launchForCar(Context context, String autoId, String autoName) {
        Intent intent = new Intent(context, AddCommentActivity.class);
        intent.putExtra("autoId", autoId);
        intent.putExtra("autoName", autoName);
        context.startActivity(intent);
    }

    private void loadCarModels() {
        ApiServiceFactory.getInstance().getCarApi()
                .getCommentCarModels(new ResultCallback<CarModelBean>() {
                    @Override
                    public void onResult(CarModelBean result, Object tag) {
                        // An empty or failed response leaves the car row as it was.
                        if (result != null && result.getData() != null && !result.getData().isEmpty()) {
                            carModels.clear();
                            carModels.addAll(result.getData());
                            carTagAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {

                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }

    private void initView() {
        confirmTextView = findViewById(R.id.activity_add_comment_confirm_tv);
        chooseCarImage = findViewById(R.id.activity_add_comment_choose_car_iv);
        commentEditText = findViewById(R.id.activity_add_comment_et);
        RecyclerView carTagRecyclerView = findViewById(R.id.activity_add_comment_car_tag_rv);
        RecyclerView commentTagRecyclerView = findViewById(R.id.activity_add_comment_comment_tag_rv);
        moreCarLayout = findViewById(R.id.activity_add_comment_more_car_ll);
        RecyclerView selectedTipsRecyclerView = findViewById(R.id.activity_add_comment_selected_tips_rv);
        LinearLayout associateLinearLayout = findViewById(R.id.activity_add_comment_associate_ll);

        carTagLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        carTagRecyclerView.setLayoutManager(carTagLayoutManager);
        carTagAdapter = new CarTagAdapter(carModels);
        carTagRecyclerView.setAdapter(carTagAdapter);

        commentTagRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        commentTagAdapter = new CommentTagAdapter(commentTags);
        commentTagRecyclerView.setAdapter(commentTagAdapter);

        // Chips wrap onto new rows instead of scrolling sideways.
        selectedTipsRecyclerView.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        selectedTipsAdapter = new SelectedTipsAdapter(selectedTips);
        selectedTipsRecyclerView.setAdapter(selectedTipsAdapter);

        confirmTextView.setOnClickListener(this);
        moreCarLayout.setOnClickListener(this);
        associateLinearLayout.setOnClickListener(this);

        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, so the button look follows both the text and the car
                // choice.
                updateConfirmButton();
            }
        });

        carTagAdapter.setListener(new OnItemPositionListener<CarModelBean.DataBean>() {
            @Override
            public void onItemAt(CarModelBean.DataBean carModel, int position) {
                // Choosing a car tag discards tips picked for the previous car, because the tips
                // are loaded per car.
                carAutoId = carModel.getAutoId();
                resetSelection();
                updateConfirmButton();
            }
        });

        commentTagAdapter.setListener(new CommentTagAdapter.TagSelectListener() {
            @Override
            public void onTagSelected(int tagId, boolean isSelected) {
                // Single choice: selecting a quick tag replaces every chip with that tip, while
                // deselecting removes just that tip. An id not found in the list being searched
                // changes nothing.
                int index = -1;
                if (isSelected) {
                    for (int i = 0; i < candidateTips.size(); i++) {
                        if (candidateTips.get(i).getId() == tagId) {
                            index = i;
                            break;
                        }
                    }

                    if (index != -1) {
                        selectedTips.clear();
                        selectedTips.add(candidateTips.get(index));
                        selectedTipsAdapter.notifyDataSetChanged();
                    }
                } else {
                    for (int i = 0; i < selectedTips.size(); i++) {
                        if (selectedTips.get(i).getId() == tagId) {
                            index = i;
                            break;
                        }
                    }

                    if (index != -1) {
                        selectedTips.remove(index);
                        selectedTipsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        selectedTipsAdapter.setListener(new OnItemPositionListener<CarCommentTipsBean.DataBean>() {
            @Override
            public void onItemAt(CarCommentTipsBean.DataBean dataBean, int position) {
                // Tapping a chip removes it and clears the matching quick tag, so the two rows
                // stay in step.
                selectedTips.remove(position);
                selectedTipsAdapter.notifyDataSetChanged();
                commentTagAdapter.deselectById(dataBean.getId());
            }
        });
    }

    /**
     * Only the background changes; clicks still reach submitComment, which runs its own checks.
     * For example, a chosen car with no text gives the faded style.
     */
    private void updateConfirmButton() {
        if (TextUtils.isEmpty(carAutoId) || TextUtils.isEmpty(getTrimmedText(commentEditText))) {
            confirmTextView.setBackgroundResource(R.drawable.shape_rectangle_22_993f76f6_round);
        } else {
            confirmTextView.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
        }
    }

    /**
     * Called on every car change before the tips reload, so neither the chips nor the dialog keep
     * the previous car's tips.
     */
    private void resetSelection() {
        selectedTips.clear();
        selectedTipsAdapter.notifyDataSetChanged();
        tipsDialog = null;
        loadCommentTips();
    }

    /**
     * Clears the quick tags and requests the comment tips for the current
     * carAutoId. An empty, null or failed response leaves candidateTips and the quick tags as they
     * were.
     */
    public void loadCommentTips() {
        // The old car's quick tags disappear at once, even when the new request returns nothing.
        commentTags.clear();
        commentTagAdapter.notifyDataSetChanged();

        ApiServiceFactory.getInstance().getCarApi().getCommentTips(UserInfoUtils.getUserId2(), carAutoId, new ResultCallback<CarCommentTipsBean>() {
            @Override
            public void onResult(CarCommentTipsBean result, Object tag) {
                if (result != null && result.getData() != null && !result.getData().isEmpty()) {
                    // candidateTips is copied before the sort, so it keeps the server order while
                    // the sort below reorders the response list itself.
                    candidateTips.clear();
                    candidateTips.addAll(result.getData());
                    List<CarCommentTipsBean.DataBean> dataBeans = result.getData();
                    // Most used tips first; the first ten are shown as quick tags
                    Collections.sort(dataBeans, new Comparator<CarCommentTipsBean.DataBean>() {
                        @Override
                        public int compare(CarCommentTipsBean.DataBean o1, CarCommentTipsBean.DataBean o2) {
                            // Descending by count: counts 3, 9, 5 become 9, 5, 3.
                            return Integer.compare(o2.getCount(), o1.getCount());
                        }
                    });

                    commentTags.clear();

                    // With 14 tips only the top ten become quick tags; with 4, all four do.
                    for (int i = 0; i < Math.min(dataBeans.size(), 10); i++) {
                        commentTags.add(dataBeans.get(i));
                    }
                    commentTagAdapter.clearSelection();
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    /**
     * Created once and reused; its confirm step opens SelectCarModelActivity for the chosen brand
     * and waits for the result under carSelectRequestCode.
     */
    private void showBrandPopup() {
        if (brandPopup == null) {
            brandPopup = (SelectBrandPopup) new XPopup.Builder(this)
                    .hasStatusBarShadow(true)
                    .moveUpToKeyboard(false)
                    .autoOpenSoftInput(false)
                    .asCustom(new SelectBrandPopup(this, true));

            brandPopup.setOnConfirmListener(new SelectBrandPopup.ConfirmListener() {
                @Override
                public void onBrandConfirmed(String brandId) {
                    Intent intent = new Intent(AddCommentActivity.this, SelectCarModelActivity.class);
                    intent.putExtra("brandId", brandId);
                    startActivityForResult(intent, carSelectRequestCode);
                }
            });
        }
        brandPopup.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == carSelectRequestCode && resultCode == RESULT_OK) {
            // The popup may still be open behind the model screen, so it is closed once a car
            // comes back.
            if (brandPopup != null && brandPopup.isShow()) {
                brandPopup.dismiss();
            }

            SearchAutoListBean.DataBean dataBean = data.getParcelableExtra("dataBean");
            if (dataBean != null) {
                // Set before resetSelection so the tip reload uses the new car.
                carAutoId = dataBean.getAutoId();
                resetSelection();
                // Reuses an existing tag when the car is already listed. With [A, B] and B
                // returned, index 1 is selected and scrolled to the left edge; with C returned, C
                // is prepended as [C, A, B] and selected at 0.
                int index = -1;
                for (int i = 0; i < carModels.size(); i++) {
                    if (carModels.get(i).getAutoId().equals(dataBean.getAutoId())) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    carTagAdapter.selectPosition(index);
                    carTagLayoutManager.scrollToPositionWithOffset(index, 0);
                } else {
                    CarModelBean.DataBean dataBean1 = new CarModelBean.DataBean();
                    dataBean1.setAutoId(dataBean.getAutoId());
                    dataBean1.setAutoModel(dataBean.getAutoModel());
                    carModels.add(0, dataBean1);
                    carTagAdapter.selectPosition(0);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_add_comment_more_car_ll:
                showBrandPopup();
                break;
            case R.id.activity_add_comment_confirm_tv:
                submitComment();
                break;
            case R.id.activity_add_comment_associate_ll:
                // The dialog receives the ids of the current chips so it can open with them
                // checked.
                List<Integer> selected = new ArrayList<>();
                for (int i = 0; i < selectedTips.size(); i++) {
                    selected.add(selectedTips.get(i).getId());
                }
                showTipsDialog(selected);
                break;
        }
    }

    private void showTipsDialog(List<Integer> selectedTipsId) {
        if (tipsDialog == null) {
            tipsDialog = new AssociateDialog(this, candidateTips);
            tipsDialog.setListener(new AssociateDialog.SelectListener() {
                @Override
                public void onSelect(List<Integer> selectedTags) {
                    // An empty choice keeps the previous chips. Otherwise the chips are rebuilt in
                    // candidateTips order, not in the order they were ticked, and a single pick is
                    // also mirrored in the quick-tag row.
                    if (selectedTags != null && !selectedTags.isEmpty()) {
                        selectedTips.clear();
                        for (CarCommentTipsBean.DataBean dataBean : candidateTips) {
                            if (selectedTags.contains(dataBean.getId())) {
                                selectedTips.add(dataBean);
                            }
                        }

                        selectedTipsAdapter.notifyDataSetChanged();
                        if (selectedTags.size() == 1) {
                            commentTagAdapter.selectById(selectedTags.get(0));
                        }
                    }
                }
            });

        }
        tipsDialog.selectTags(selectedTipsId);
        tipsDialog.show();
    }

    /**
     * Checks the text and the car selection, then posts the text from getTrimmedText with the
     * first chip's id, or -1 when there are no chips.
     */
    private void submitComment() {
        if (isEmpty(commentEditText)) {
            ToastUtils.showMessage("请输入评论内容");
            return;
        }
        if (carTagAdapter.getSelectedPosition() < 0) {
            ToastUtils.showMessage("请选择车型");
            return;
        }

        // Taken from the selected tag rather than from the field, so it names the car whose tag is
        // highlighted.
        String carAutoId = carModels.get(carTagAdapter.getSelectedPosition()).getAutoId();

        int tipId = -1;
        if (selectedTips.size() > 0) {
            tipId = selectedTips.get(0).getId();
        }

        // Final copy so the callback can return the tip id that was sent.
        final int selectedTipId = tipId;

        ApiServiceFactory.getInstance().getCarApi().postComment(UserInfoUtils.getUserId2(), carAutoId, getTrimmedText(commentEditText), tipId, new ResultCallback<CommentResultBean>() {
            @Override
            public void onResult(CommentResultBean result, Object tag) {
                // The caller gets the server value under "result" and the sent tip id under
                // "tipId".
                hideKeyboard();
                Intent intent = new Intent();
                intent.putExtra("result", result.getValue());
                intent.putExtra("tipId", selectedTipId);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                // The error message is parsed as JSON. When it has both status and detail, only a
                // 400 with a non-empty detail is shown and any other status shows nothing. A
                // message without those keys is shown as it is.
                MyJson json = new MyJson(error.getMessage());
                if (json.has("status") && json.has("detail")) {
                    int status = json.getInt("status");
                    String detail = json.getString("detail");
                    if (status == 400 && !TextUtils.isEmpty(detail)) {
                        ToastUtils.showMessage(detail);
                    }
                } else {
                    ToastUtils.showMessage(error.getMessage());
                }
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }
}

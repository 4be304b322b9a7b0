/*
 * Displays one mileage exchange item and performs the exchange. Values from the intent set the
 * starting state. loadDetail then replaces exchange and goodsType with the server's values and
 * fills the views. updateButton derives the button from those two fields. A successful exchange
 * sets the local flag, refreshes the button and, for files, opens the exchanged content.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ExchangeGoodsDetailBean;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ClickUtils;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;
import network.packparam.MyJson;

/**
 * A mileage exchange item ("exchangeId"): what it is and costs, and the exchange button. Goods of
 * type 0 are files, opened in ExchangeAfterDetailActivity once exchanged.
 */
public class ExchangeDetailActivity extends BaseActivity {
    /**
     * The item id, read from the "exchangeId" extra; 0 if absent.
     */
    public int exchangeId;
    /**
     * 0 means not yet exchanged; any other value counts as exchanged.
     */
    public int exchange;
    /**
     * 0 marks a file, the only type that can be opened after exchanging.
     */
    public int goodsType;
    public ImageView bannerImage;
    public TextView titleView;
    public TextView scoreView;
    public TextView stockView;
    public TextView contentView;
    public TextView exchangeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_detail);
        setTitleText("兑换详情");
        exchangeId = getIntent().getIntExtra("exchangeId", 0);
        exchange = getIntent().getIntExtra("exchange", 0);
        goodsType = getIntent().getIntExtra("goodsType", 0);
        bannerImage = findViewById(R.id.activity_exchange_detail_banner_iv);
        titleView = findViewById(R.id.activity_exchange_detail_title_tv);
        scoreView = findViewById(R.id.activity_exchange_detail_score_tv);
        stockView = findViewById(R.id.activity_exchange_detail_stock_tv);
        contentView = findViewById(R.id.activity_exchange_detail_content_tv);
        exchangeButton = findViewById(R.id.activity_exchange_detail_exchange_tv);
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a fast second tap, so one press sends one request.
                if (!ClickUtils.isFastDoubleClick()) {
                    exchangeGoods();
                }
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        ApiServiceFactory.getInstance().getUserApi().getIntegralDetail(exchangeId, UserInfoUtils.getUserId2(), new ResultCallback<ExchangeGoodsDetailBean>() {
            @Override
            public void onResult(ExchangeGoodsDetailBean result, Object data) {
                // A non-1001 code or null data shows the server's message and leaves the views
                // empty.
                if (result.getResponseCode() != 1001 || result.getResponseData() == null) {
                    ToastUtils.showMessage(result.getResponseMessage());
                    return;
                }
                ExchangeGoodsDetailBean.ResponseDataBean goods = result.getResponseData();
                // Server values replace the intent's, so the button reflects the current state.
                exchange = goods.getExchange();
                goodsType = goods.getGoodsType();
                ImageLoadUtils.load(ExchangeDetailActivity.this, goods.getBanner(), bannerImage);
                titleView.setText(goods.getScoreActionTitle());
                scoreView.setText(goods.getScore() + "里程");
                stockView.setText("剩余" + goods.getStock());
                // Contents are rendered as HTML; null shows an empty text.
                contentView.setText(goods.getContents() == null ? "" : Html.fromHtml(goods.getContents()));
                // Must run after exchange and goodsType are updated above.
                updateButton();
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }

    /**
     * An exchanged file can be opened again; other exchanged goods can not be taken twice.
     */
    private void updateButton() {
        // Not exchanged: enabled exchange button. Exchanged file (type 0): enabled view button.
        // Any other exchanged goods: disabled.
        if (exchange == 0) {
            exchangeButton.setText("立即兑换");
            exchangeButton.setEnabled(true);
        } else {
            exchangeButton.setText(goodsType == 0 ? "查看" : "已兑换");
            exchangeButton.setEnabled(goodsType == 0);
        }
    }

    private void exchangeGoods() {
        // Already exchanged: only open the item, with no second request.
        if (exchange != 0) {
            openExchanged();
            return;
        }
        showLoading();
        // The item id is sent under the key "id", and the user id as a string.
        ApiServiceFactory.getInstance().getUserApi().postGoodsExchange(UserInfoUtils.getUserIdString(), "id", String.valueOf(exchangeId), new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson json, Object data) {
                dismissLoading();
                if (json.getInt("responseCode") != 1001) {
                    ToastUtils.showMessage(json.getString("responseMessage"));
                    return;
                }
                ToastUtils.showMessage("兑换成功");
                // The state is set locally without reloading, so the stock text above is not
                // refreshed.
                exchange = 1;
                updateButton();
                // For goods of type 0 this opens the file at once; for other types nothing opens.
                openExchanged();
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                dismissLoading();
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }

    private void openExchanged() {
        if (goodsType == 0) {
            Intent intent = new Intent(this, ExchangeAfterDetailActivity.class);
            // ExchangeAfterDetailActivity gets the item id under the "id" extra.
            intent.putExtra("id", exchangeId);
            startActivity(intent);
        }
    }
}

/*
 * Shows a partial-shadow popup with five label groups (certification, export, registered capital,
 * years established, company type) built from a criteria dictionary fetched in onCreate. onCreate
 * looks up the views, wires the clear and confirm buttons, then starts the request; when it
 * answers, bindAll fills each group's title and labels and preselects the label whose value
 * matches the stored string for that group. The five value fields are shared state: restoreValues
 * writes them, the bind methods read them for preselection, and confirm overwrites them from the
 * current selection. Confirm then passes them to ConfirmListener with a flag telling whether any
 * group is off its first label.
 */
package com.galvinor.tvn.widget.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

import com.donkingliang.labels.LabelsView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MoreSiftBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

/**
 * Description：更多筛选项目
 */
public class EnterpriseMorePopupWindow extends PartShadowPopupView {

    /**
     * 是否认证
     */
    public String identifyValue;
    /**
     * 是否出口
     */
    public String exportValue;
    /**
     * 注册资本
     */
    public String fundValue;
    /**
     * 成立年限
     */
    public String yearLimitValue;
    /**
     * 企业类型
     */
    public String companyTypeValue;

    /**
     * View references stay null until onCreate assigns them, which is why selectDefaults checks
     * each label group for null before using it.
     */
    public TextView identifyTitle;
    public LabelsView identifyLabels;
    public TextView exportTitle;
    public LabelsView exportLabels;
    public TextView fundTitle;
    public LabelsView fundLabels;
    public TextView yearLimitTitle;
    public LabelsView yearLimitLabels;
    public TextView typeTitle;
    public LabelsView typeLabels;
    public TextView clearTv;
    public TextView confirmTv;
    public ProgressBar progressBar;
    /**
     * Single receiver for confirm clicks; when null, confirm still updates the value fields but
     * notifies nobody.
     */
    public ConfirmListener confirmListener;

    /**
     * Instantiates a new Partshadow popup view.
     *
     * @param context context
     */
    public EnterpriseMorePopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        // Every id looked up in onCreate must exist in this layout, or findViewById yields null
        // and the later setText, setLabels and setOnClickListener calls on that view throw.
        return R.layout.enterprise_more_popupwindow;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        identifyTitle = findViewById(R.id.enterprise_more_sift_popup_identify_title_tv);
        identifyLabels = findViewById(R.id.enterprise_more_sift_popup_identify_labelsView);
        exportTitle = findViewById(R.id.enterprise_more_sift_popup_export_title_tv);
        exportLabels = findViewById(R.id.enterprise_more_sift_popup_export_labelsView);
        fundTitle = findViewById(R.id.enterprise_more_sift_popup_fund_title_tv);
        fundLabels = findViewById(R.id.enterprise_more_sift_popup_fund_labelsView);
        yearLimitTitle = findViewById(R.id.enterprise_more_sift_popup_year_limit_title_tv);
        yearLimitLabels = findViewById(R.id.enterprise_more_sift_popup_year_limit_labelsView);
        typeTitle = findViewById(R.id.enterprise_more_sift_popup_type_title_tv);
        typeLabels = findViewById(R.id.enterprise_more_sift_popup_type_labelsView);
        clearTv = findViewById(R.id.enterprise_more_sift_popup_clear_tv);
        confirmTv = findViewById(R.id.enterprise_more_sift_popup_confirm_tv);
        progressBar = findViewById(R.id.enterprise_more_sift_popup_progressbar);
        // Runs after the lookups because it calls setOnClickListener on clearTv and confirmTv,
        // which would still be null before them.
        bindClickListeners();
        // Started last so the callback can touch progressBar and the label groups, which are all
        // assigned by now.
        getMoreSift();
    }

    private void getMoreSift() {
        // The criteria request runs once per onCreate; its result is the only source of labels, so
        // until it answers each group shows whatever the layout holds.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getCompanyMoreSearchCriteria(new ResultCallback<MoreSiftBean>() {
            @Override
            public void onResult(MoreSiftBean result, Object tag) {
                progressBar.setVisibility(GONE);

                // A null response body is tolerated by bindAll, which then binds nothing and
                // leaves every group as it was.
                bindAll(result.getResponseData());
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                progressBar.setVisibility(GONE);
            }

            @Override
            public void onComplete(Object tag) {
                progressBar.setVisibility(VISIBLE);
            }
        });
    }


    private void bindAll(MoreSiftBean.ResponseDataBean responseData) {
        // Each bind method handles its own dictionary, so one missing dictionary only leaves that
        // group empty while the rest still bind.
        if (responseData == null) return;
        bindIdentify(responseData);
        bindExport(responseData);
        bindFund(responseData);
        bindYearLimit(responseData);
        bindCompanyType(responseData);
    }

    /**
     * 绑定企业类型
     *
     * @param responseData responseData
     */
    private void bindCompanyType(MoreSiftBean.ResponseDataBean responseData) {
        // Without a dictionary neither the title nor the labels are set, and the preselection step
        // is skipped too.
        if (responseData.getComapnyTypeDic() == null) return;
        // A null list name becomes an empty title rather than the text "null".
        typeTitle.setText(responseData.getComapnyTypeDic().getListName() == null ? "" : responseData.getComapnyTypeDic().getListName());
        // A dictionary with a title but no list shows the title only; the preselection loop below
        // relies on this check to avoid a null list.
        if (responseData.getComapnyTypeDic().getList() == null) return;
        typeLabels.setLabels(responseData.getComapnyTypeDic().getList(), new LabelsView.LabelTextProvider<MoreSiftBean.ResponseDataBean.ComapnyTypeDicBean.ListBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, MoreSiftBean.ResponseDataBean.ComapnyTypeDicBean.ListBean data) {
                // The label text is the entry's title, while selection matching and confirm use
                // its getValues string instead.
                return data.getTitle();
            }
        });
        // Preselection uses the value stored before the response arrived, set by restoreValues or
        // a previous confirm; an empty value leaves the labels view with its own default
        // selection.
        if (TextUtils.isEmpty(companyTypeValue)) {
            return;
        } else {
            // Linear search for the first entry whose value equals the stored one; for example, if
            // the third entry matches, the loop stops at i = 2 and selects label 2, and if no
            // entry matches no label is selected here.
            for (int i = 0; i < responseData.getComapnyTypeDic().getList().size(); i++) {
                if (companyTypeValue.equals(responseData.getComapnyTypeDic().getList().get(i).getValues())) {
                    typeLabels.setSelects(i);
                    return;
                }
            }
        }
    }

    /**
     * 绑定成立年限
     *
     * @param responseData responseData
     */
    private void bindYearLimit(MoreSiftBean.ResponseDataBean responseData) {
        // Same pattern as the company type group, using the years-established dictionary,
        // yearLimitLabels and yearLimitValue.
        if (responseData.getYearEstabishedDic() == null) return;
        yearLimitTitle.setText(responseData.getYearEstabishedDic().getListName() == null ? "" : responseData.getYearEstabishedDic().getListName());
        if (responseData.getYearEstabishedDic().getList() == null) return;
        yearLimitLabels.setLabels(responseData.getYearEstabishedDic().getList(), new LabelsView.LabelTextProvider<MoreSiftBean.ResponseDataBean.YearEstabishedDicBean.ListBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, MoreSiftBean.ResponseDataBean.YearEstabishedDicBean.ListBean data) {
                return data.getTitle();
            }
        });
        if (TextUtils.isEmpty(yearLimitValue)) {
            return;
        } else {
            for (int i = 0; i < responseData.getYearEstabishedDic().getList().size(); i++) {
                // First match wins, so if two entries share the stored value only the earlier one
                // is selected.
                if (yearLimitValue.equals(responseData.getYearEstabishedDic().getList().get(i).getValues())) {
                    yearLimitLabels.setSelects(i);
                    return;
                }
            }
        }
    }

    /**
     * 绑定注册资本
     *
     * @param responseData responseData
     */
    private void bindFund(MoreSiftBean.ResponseDataBean responseData) {
        // Same pattern for registered capital, reading fundValue to pick the initial label.
        if (responseData.getRegisterCapitalDic() == null) return;
        fundTitle.setText(responseData.getRegisterCapitalDic().getListName() == null ? "" : responseData.getRegisterCapitalDic().getListName());
        if (responseData.getRegisterCapitalDic().getList() == null) return;
        fundLabels.setLabels(responseData.getRegisterCapitalDic().getList(), new LabelsView.LabelTextProvider<MoreSiftBean.ResponseDataBean.RegisterCapitalDicBean.ListBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, MoreSiftBean.ResponseDataBean.RegisterCapitalDicBean.ListBean data) {
                return data.getTitle();
            }
        });
        if (TextUtils.isEmpty(fundValue)) {
            return;
        } else {
            for (int i = 0; i < responseData.getRegisterCapitalDic().getList().size(); i++) {
                if (fundValue.equals(responseData.getRegisterCapitalDic().getList().get(i).getValues())) {
                    fundLabels.setSelects(i);
                    return;
                }
            }
        }
    }

    /**
     * 绑定是否出口
     *
     * @param responseData responseData
     */
    private void bindExport(MoreSiftBean.ResponseDataBean responseData) {
        // Same pattern for export status, reading exportValue to pick the initial label.
        if (responseData.getExportDic() == null) return;
        exportTitle.setText(responseData.getExportDic().getListName() == null ? "" : responseData.getExportDic().getListName());
        if (responseData.getExportDic().getList() == null) return;
        exportLabels.setLabels(responseData.getExportDic().getList(), new LabelsView.LabelTextProvider<MoreSiftBean.ResponseDataBean.ExportDicBean.ListBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, MoreSiftBean.ResponseDataBean.ExportDicBean.ListBean data) {
                return data.getTitle();
            }
        });
        if (TextUtils.isEmpty(exportValue)) {
            return;
        } else {
            for (int i = 0; i < responseData.getExportDic().getList().size(); i++) {
                if (exportValue.equals(responseData.getExportDic().getList().get(i).getValues())) {
                    exportLabels.setSelects(i);
                    return;
                }
            }
        }
    }

    /**
     * 绑定是否认证
     *
     * @param responseData responseData
     */
    private void bindIdentify(MoreSiftBean.ResponseDataBean responseData) {
        // Same pattern for certification, reading identifyValue to pick the initial label.
        if (responseData.getIatF16949Dic() == null) return;
        identifyTitle.setText(responseData.getIatF16949Dic().getListName() == null ? "" : responseData.getIatF16949Dic().getListName());
        if (responseData.getIatF16949Dic().getList() == null) return;
        identifyLabels.setLabels(responseData.getIatF16949Dic().getList(), new LabelsView.LabelTextProvider<MoreSiftBean.ResponseDataBean.IatF16949DicBean.ListBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, MoreSiftBean.ResponseDataBean.IatF16949DicBean.ListBean data) {
                return data.getTitle();
            }
        });
        if (TextUtils.isEmpty(identifyValue)) {
            return;
        } else {
            for (int i = 0; i < responseData.getIatF16949Dic().getList().size(); i++) {
                if (identifyValue.equals(responseData.getIatF16949Dic().getList().get(i).getValues())) {
                    identifyLabels.setSelects(i);
                    return;
                }
            }
        }
    }

    private void bindClickListeners() {
        // Clearing only moves each group back to its first label; the stored value fields keep
        // their old contents until confirm reads the new selection.
        clearTv.setOnClickListener(view -> selectDefaults());
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first selected entry of each group is used; an empty or null selection
                // leaves that group's stored value unchanged rather than clearing it.
                List<MoreSiftBean.ResponseDataBean.IatF16949DicBean.ListBean> identifyBeans = identifyLabels.getSelectLabelDatas();
                if (identifyBeans != null && !identifyBeans.isEmpty()) {
                    identifyValue = identifyBeans.get(0).getValues();
                }
                List<MoreSiftBean.ResponseDataBean.ExportDicBean.ListBean> exportBeans = exportLabels.getSelectLabelDatas();
                if (exportBeans != null && !exportBeans.isEmpty()) {
                    exportValue = exportBeans.get(0).getValues();
                }
                List<MoreSiftBean.ResponseDataBean.RegisterCapitalDicBean.ListBean> fundBeans = fundLabels.getSelectLabelDatas();
                if (fundBeans != null && !fundBeans.isEmpty()) {
                    fundValue = fundBeans.get(0).getValues();
                }
                List<MoreSiftBean.ResponseDataBean.YearEstabishedDicBean.ListBean> yearLimitBeans = yearLimitLabels.getSelectLabelDatas();
                if (yearLimitBeans != null && !yearLimitBeans.isEmpty()) {
                    yearLimitValue = yearLimitBeans.get(0).getValues();
                }
                List<MoreSiftBean.ResponseDataBean.ComapnyTypeDicBean.ListBean> typeBeans = typeLabels.getSelectLabelDatas();
                if (typeBeans != null && !typeBeans.isEmpty()) {
                    companyTypeValue = typeBeans.get(0).getValues();
                }


                // Position 0 of every group counts as the default, the same label selectDefaults
                // picks, so isMore becomes true when any group's first selected position is not 0.
                if (confirmListener != null) {
                    // Groups are checked in order and later ones are skipped once isMore is true;
                    // for example, certification at position 0 and export at position 2 stop the
                    // check at export with isMore true.
                    boolean isMore = false;
                    List<Integer> identifyPositions = identifyLabels.getSelectLabels();
                    // A group with no selection leaves isMore unchanged, so a popup whose labels
                    // never loaded reports false.
                    if (identifyPositions != null && !identifyPositions.isEmpty() && identifyPositions.get(0) != 0) {
                        isMore = true;
                    }
                    if (!isMore) {
                        List<Integer> exportPositions = exportLabels.getSelectLabels();
                        if (exportPositions != null && !exportPositions.isEmpty()) {
                            isMore = exportPositions.get(0) != 0 ? true : false;
                        }
                    }
                    if (!isMore) {
                        List<Integer> fundPositions = fundLabels.getSelectLabels();
                        if (fundPositions != null && !fundPositions.isEmpty()) {
                            isMore = fundPositions.get(0) != 0 ? true : false;
                        }
                    }
                    if (!isMore) {
                        List<Integer> yearLimitPositions = yearLimitLabels.getSelectLabels();
                        if (yearLimitPositions != null && !yearLimitPositions.isEmpty()) {
                            isMore = yearLimitPositions.get(0) != 0 ? true : false;
                        }
                    }
                    if (!isMore) {
                        List<Integer> typePositions = typeLabels.getSelectLabels();
                        if (typePositions != null && !typePositions.isEmpty()) {
                            isMore = typePositions.get(0) != 0 ? true : false;
                        }
                    }
                    // Sends the stored values, which may still hold earlier strings for groups
                    // that had no selection, together with the flag.
                    confirmListener.onConfirm(identifyValue, exportValue, fundValue, yearLimitValue, companyTypeValue, isMore);
                }
            }
        });
    }

    private void selectDefaults() {
        // Each group is null-checked so calling this before onCreate has assigned the views does
        // nothing instead of throwing.
        if (identifyLabels != null) {
            identifyLabels.setSelects(0);
        }

        if (exportLabels != null) {
            exportLabels.setSelects(0);
        }
        if (fundLabels != null) {
            fundLabels.setSelects(0);
        }
        if (yearLimitLabels != null) {
            yearLimitLabels.setSelects(0);
        }
        if (typeLabels != null) {
            typeLabels.setSelects(0);
        }
    }

    /**
     * 重置为默认选中项
     */
    public void resetSelects() {
        // Public entry point for outside callers; like the clear button it changes only the
        // visible selection, not the stored value fields.
        selectDefaults();
    }


    /**
     * 外部刷新数据
     *
     * @param identify     是否认证
     * @param export       是否出口
     * @param fund         注册资本
     * @param yearLimit    成立年限
     * @param companyType  企业类型
     */
    public void restoreValues(String identify, String export, String fund, String yearLimit, String companyType) {
        // Null or empty arguments are ignored, so this can set a value but never clear one;
        // callers pass the current filter and omitted fields keep their previous strings.
        if (!TextUtils.isEmpty(identify)) {
            // Only the field is written; the labels pick this value up when the criteria response
            // is bound, and a call made after that binding does not move the visible selection.
            identifyValue = identify;
        }
        if (!TextUtils.isEmpty(export)) {
            exportValue = export;
        }
        if (!TextUtils.isEmpty(fund)) {
            fundValue = fund;
        }
        if (!TextUtils.isEmpty(yearLimit)) {
            yearLimitValue = yearLimit;
        }
        if (!TextUtils.isEmpty(companyType)) {
            companyTypeValue = companyType;
        }
    }

    public void setOnConfirmClickListener(ConfirmListener confirmListener) {
        // Replaces any listener set before; passing null stops notifications while confirm keeps
        // updating the value fields.
        this.confirmListener = confirmListener;
    }

    /**
     * Description 确认筛选
     *
     */
    public interface ConfirmListener {
        /**
         * Description 执行方法
         *
         * @param identify     是否认证
         * @param export       是否出口
         * @param fund         注册资本
         * @param yearLimit    成立年限
         * @param companyType  企业类型
         */
        void onConfirm(String identify, String export, String fund, String yearLimit, String companyType, boolean hasSelectOthers);
    }
}

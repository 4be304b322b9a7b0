/*
 * Reuses PatentInfoActivity's list and then replaces its title with a fixed one that carries no
 * count.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.PatentInfoActivity;

/**
 * All patents of a company, opened from the home page's patent section, which passes no count.
 */
public class MorePatentActivity extends PatentInfoActivity {

    @Override
    public void initPage() {
        super.initPage();
        setTitleText("专利信息");
    }
}

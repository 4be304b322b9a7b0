package com.galvinor.tvn.mainfragment.store;

import com.galvinor.tvn.mainfragment.mine.activity.BaseWebViewActivity;

/**
 * Opens a link tapped inside a PDF (the "URL" extra) as a web page.
 */
public class PdfLinkActivity extends BaseWebViewActivity {
}

/*
 * Shows a single PDF from a fixed external-storage path in a PDFView, with vertical scrolling,
 * double-tap zoom, the first page shown on open, and a fixed 8 spacing between pages.
 */
package com.galvinor.tvn.mainfragment.store;

import android.os.Bundle;
import android.util.Log;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;

import java.io.File;


public class PdfDemoActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_demo);
        PDFView pdfView = findViewById(R.id.pdfView);
        pdfView.fromFile(new File("/storage/emulated/0/download/gasgoo/%E7%9B%96%E4%B8%96%E5%86%85%E5%8F%822020%E5%B9%B47%E6%9C%88%E4%B8%8A%E5%8D%8A%E6%9C%9F_SN07086.pdf")).swipeHorizontal(
            false).enableDoubletap(true).defaultPage(0).spacing(8).autoSpacing(false).linkHandler(new LinkHandler() {
            @Override
            public void handleLinkEvent(LinkTapEvent result) {
                // Link taps are only logged with their URI, and the viewer does not open them.
                Log.i("pdfDemo", "uri--->" + result.getLink().getUri());
            }
        }).load();
    }
}

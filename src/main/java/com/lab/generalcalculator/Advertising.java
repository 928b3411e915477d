/*
 * Shows one banner image and opens its web page when tapped. onCreate sets up the click listener
 * and builds three parallel lists of resource ids. It then picks a random index and shows that
 * entry's image from the language-matching set. A tap opens the URL at the same index.
 */
package com.lab.generalcalculator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class Advertising extends Activity {

    private final String TAG = Advertising.class.getSimpleName();

    private Tools utils;
    private ImageView adv;
    /**
     * The image shown and the click handler share this index, so the page that opens always
     * belongs to the banner on screen. It stays 0 when no entry exists.
     */
    private int number = 0;
    /**
     * url, advEN and advTW are parallel lists: entry i of each describes the same ad, so all three
     * must be added to together.
     */
    private List<Integer> url;
    private List<Integer> advEN;
    private List<Integer> advTW;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advertising);

        adv = findViewById(R.id.adv);
        adv.setOnClickListener(new advOnClickListener());

        // Must run before init, which reads url and the image lists.
        initAdvList();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initAdvList() {
        url   = new ArrayList <> ();
        advEN = new ArrayList <> ();
        advTW = new ArrayList <> ();

        // The ad is added only when its URL string resource is non-empty. Otherwise all three
        // lists stay empty, init returns early and taps do nothing.
        if (!getString(R.string.adv_url1).equals("")) {
            url.add(R.string.adv_url1);
            advEN.add(R.drawable.adv1);
            advTW.add(R.drawable.adv1_tw);
        }
    }

    public void init() {
        utils = Tools.getInstance();
        if (url.isEmpty()) return;
        // The index comes from Tools.getRandom with bounds 0 and size-1, cast to int. It is kept
        // in number for the click handler.
        number = (int) utils.getRandom(0, url.size()-1);

        // TW, CN and HK builds show the advTW image; any other language_ver value uses advEN.
        switch ( getString(R.string.language_ver) ) {
            case "TW":
            case "CN":
            case "HK":
                adv.setImageResource(advTW.get(number));
                break;
            default:
                adv.setImageResource(advEN.get(number));
                break;
        }
    }

    private class advOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!url.isEmpty()) gotoWebsite(url, number);
        }
    }

    public void gotoWebsite(List<Integer> listUrl, int number) {
        // Resolves the string resource id to a URL and starts an ACTION_VIEW intent for it.
        Uri uriUrl = Uri.parse(getString(listUrl.get(number)));
        Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(intent);
    }

}

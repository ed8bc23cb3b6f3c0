/*
 * Shows the image addresses from the "photo" string-list extra in a swipeable
 * PicsandcirclePageView with dot indicators, opening at the "position" extra (default 0). onCreate
 * copies the list into a String array before initView hands it to PhoneUtils.setImagesPageView2.
 */
package com.dravevel.android.emergentpro.common;

import android.os.Bundle;
import android.widget.ImageView;

import com.android.daqsoft.emergent.R;

import java.util.ArrayList;

import z.com.systemutils.BaseActivity;
import z.com.systemutils.HelpUtils;
import z.com.systemutils.PhoneUtils;
import z.com.systemutils.PicsandcirclePageView;

public class BigImageActivity extends BaseActivity{
    private PicsandcirclePageView bigImageView;
    private String[] images;
    private ImageView imageView=null;

    private int position;
    private String file="";

    private ArrayList photoList=new ArrayList();//存放从上一个Activity传过来的图片地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        photoList=getIntent().getStringArrayListExtra("photo");
        images=new String[photoList.size()];
        for(int i=0;i<photoList.size();i++){
            // Appending "" turns each element of the raw ArrayList into a String for the array.
            images[i]=photoList.get(i)+"";
        }
        position=getIntent().getIntExtra("position",0);
        initView();
    }

    public void initView(){
        bigImageView=findViewById(R.id.big_images);
        PhoneUtils.setImagesPageView2(bigImageView,images,true,true,R.drawable.dot_normal,R.drawable.dot_select,12,12,20,2,null, HelpUtils.getIntOnlyOne());
        // Called after the pager has been filled, so the index selects one of the loaded images.
        bigImageView.setCurrentItem(position);
    }
}

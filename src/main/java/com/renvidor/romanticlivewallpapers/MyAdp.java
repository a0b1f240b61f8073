/*
 * Feeds the wallpaper chooser list, turning each ListData into a row with its name, image and a
 * radio button. The unlocked count and chosen wallpaper index are read once from "myAppPrefs" when
 * the adapter is built. Rows past the unlocked range are faded, and the row at the chosen index is
 * checked; setposition changes that index for later getView calls.
 */
package com.renvidor.romanticlivewallpapers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MyAdp extends BaseAdapter
{
     ArrayList<ListData> arrlist=new ArrayList<ListData>();
     LayoutInflater inflater;
     Context context;
     int unlocked;
     SharedPreferences sp;
     SharedPreferences myPrefs;
     int selectedWallPosition = 0; 

     public MyAdp(ArrayList<ListData> arrlist,Context context) 
     {
    	 this.arrlist=arrlist;
    	 this.context=context;
    	 inflater=LayoutInflater.from(context);
    	 sp = PreferenceManager.getDefaultSharedPreferences(context);
    	 myPrefs = this.context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
    	 // Both values are stored as strings and parsed here, so a non-numeric value throws
    	 // NumberFormatException.
    	 selectedWallPosition = Integer.parseInt(myPrefs.getString(context.getResources().getString(R.string.key_lp_wall), AppConstant.WALLPAPER_DEFAULT));
    	 unlocked = Integer.parseInt(myPrefs.getString(context.getResources().getString(R.string.key_lp_unlocked), "0"));
     }

     @Override
     public int getCount() 
     {
    	 return arrlist.size();
     }   

     @Override
     public Object getItem(int position) 
     {
    	 return arrlist.get(position);
     }

     @Override
     public long getItemId(int position) 
     {
    	 // Every row reports id 0, so ids cannot tell items apart.
    	 return 0;
     }

     @SuppressLint({ "InflateParams", "NewApi" }) @Override
     public View getView(final int position, View convertView, ViewGroup parent)
     {
    	 MyViewHolder myholder;
    	 if(convertView==null)
    	 {
    		 convertView=inflater.inflate(R.layout.list_item, null);
    		 myholder=new MyViewHolder();
    		 convertView.setTag(myholder);    		 
    	 }    
    	 else
    	 {
    		 myholder=(MyViewHolder)convertView.getTag();
    	 }
    	 // Views are looked up again even for a recycled holder, so its fields always point at
    	 // this convertView's children.
    	 myholder.fname=(TextView) convertView.findViewById(R.id.fname);
    	 myholder.photo=(ImageView) convertView.findViewById(R.id.photo);
    	 myholder.isSelect=(RadioButton)convertView.findViewById(R.id.rbSelect);
    	 
    	 myholder.fname.setText((arrlist.get(position).fname));
    	 myholder.photo.setImageResource((arrlist.get(position).photo));
    	 // locked wallpapers are shown faded
    	 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
    	 {
    		 // Rows before unlocked + UNLOCKED_START stay clear: with unlocked 1 and
    		 // UNLOCKED_START 7, rows 0 to 7 get alpha 255 and rows 8 and 9 get 20.
    		 if(position>=(unlocked+AppConstant.UNLOCKED_START))
    			myholder.photo.setImageAlpha(20);
        	 else 
        		myholder.photo.setImageAlpha(255);
    	 }
    	 else 
    	 {
    		 if(position>=(unlocked+AppConstant.UNLOCKED_START))
     			myholder.photo.setAlpha(20);
    		 else
    			myholder.photo.setAlpha(255);
    		 
    	 }
    	 
    	 // Both branches set the state, so a recycled row never keeps another row's check.
    	 if(position == selectedWallPosition)
    		 myholder.isSelect.setChecked(true);
    	 else
    		 myholder.isSelect.setChecked(false);
    	 	 
    	 return convertView;
     }
     
     public void setposition(int _pos)
     {
    	 // Only stores the index; rows on screen change only when getView runs again.
    	 selectedWallPosition = _pos;
     }
     
     public int getposition()
     {
    	 return selectedWallPosition;
     }

     class MyViewHolder
     {
    	 TextView fname;
    	 ImageView photo;
    	 RadioButton isSelect;
     }
}

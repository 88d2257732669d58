/*
 * Lets a page hosted inside MainActivity switch its tab: position 1 selects trade, 0 selects home,
 * and any other value does nothing.
 */
package com.norlanix.client.system;

import android.app.Activity;
import android.content.Context;

import com.norlanix.client.ui.MainActivity;

public class TabSwitchHelper {

    public static boolean switchTab(Context context, int position){
        if(context==null)
            return false;
        // Callers must pass an Activity context, since it is cast without a check. A true result
        // only means the context was non-null, not that a tab changed.
        if(((Activity)context).getParent() != null && ((Activity)context).getParent() instanceof MainActivity){
            if(position==1){
                ((MainActivity)((Activity)context).getParent()).switchToTradeTab();
            }else if(position==0){
                ((MainActivity)((Activity)context).getParent()).switchToHomePageTab();
            }
        }
        return true;
    }

}

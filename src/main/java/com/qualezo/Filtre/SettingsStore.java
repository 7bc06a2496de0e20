/*
 * Static getters and setters over the private SharedPreferences file basic_preference. Each method
 * opens the file by name, and each setter commits synchronously. Defaults apply to keys never
 * written: switch on, filter percent 40, color 0, note shown, rate prompt enabled, chance count 0
 * and last permission prompt time 0.
 */
package com.qualezo.Filtre;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
    
    public static void setLastPromptPermissionTime(Context context, long t) {
        SharedPreferences pref = 
                context.getSharedPreferences("basic_preference", 
                        Context.MODE_PRIVATE);
        // commit blocks until the value is written and returns a success flag, which every setter
        // here discards.
        pref.edit().putLong("Last_Prompt_Permission_Time", t).commit();
    }
    
    public static long getLastPromptPermissionTime(Context context) {
        SharedPreferences pref = 
                context.getSharedPreferences("basic_preference", 
                        Context.MODE_PRIVATE);
        return pref.getLong("Last_Prompt_Permission_Time", 0);
    }
    
    public static void setSwitchState(Context context, boolean state) {
        SharedPreferences pref = 
                context.getSharedPreferences("basic_preference", 
                        Context.MODE_PRIVATE);
        pref.edit().putBoolean("Switch_State", state).commit();
    }
    
    public static boolean isSwitchOn(Context context) {
        SharedPreferences pref = 
                context.getSharedPreferences("basic_preference", 
                        Context.MODE_PRIVATE);
        // Defaults to true, so on a fresh install the filter reads as switched on.
        return pref.getBoolean("Switch_State", true);
    }
    
    public static void setFilterPercent(Context context, int percent) {
        SharedPreferences pref = 
                context.getSharedPreferences("basic_preference", 
                        Context.MODE_PRIVATE);
        // Stored unclamped. FilterOverlay.computeColor limits the value to 0..90 when drawing, so
        // 100 is kept as 100 but drawn as 90.
        pref.edit().putInt("Filter_Percent", percent).commit();
    }
    
    public static int getFilterPercent(Context context) {
        SharedPreferences pref = 
                context.getSharedPreferences("basic_preference", 
                        Context.MODE_PRIVATE);
        return pref.getInt("Filter_Percent", 40);
    }
    
    public static void setFilterColor(Context context, int color) {
        SharedPreferences pref = 
                context.getSharedPreferences("basic_preference", 
                        Context.MODE_PRIVATE);
        // Any int is accepted. computeColor handles cases 0 to 4 and uses the case 0 colors for
        // anything else.
        pref.edit().putInt("Filter_Color", color).commit();
    }
    
    public static int getFilterColor(Context context) {
        SharedPreferences pref = 
                context.getSharedPreferences("basic_preference", 
                        Context.MODE_PRIVATE);
        return pref.getInt("Filter_Color", 0);
    }
    
    public static void setShowNoteStatus(Context context, boolean flag) {
        SharedPreferences pref = context.getSharedPreferences(
                "basic_preference", Context.MODE_PRIVATE);
        pref.edit().putBoolean("Show_Note_Status", flag).commit();
    }
    
    public static boolean isShowNoteStatus(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "basic_preference", Context.MODE_PRIVATE);
        return pref.getBoolean("Show_Note_Status", true);
    }
    
    public static boolean isPromptRate(Context context) {
        SharedPreferences pref = 
                context.getSharedPreferences("basic_preference", 
                        Context.MODE_PRIVATE);
        // Once false, it stays false until setPromptRate(true). DisableRatePromptListener is the
        // writer shown.
        return pref.getBoolean("Prompt_Rate", true);
    }
    
    public static void setPromptRate(Context context, boolean flag) {
        SharedPreferences pref = 
                context.getSharedPreferences("basic_preference",
                        Context.MODE_PRIVATE);
        pref.edit().putBoolean("Prompt_Rate", flag).commit();
    } 
    
    public static int getPromptRateChanceCount(Context context) {
        SharedPreferences pref = 
                context.getSharedPreferences("basic_preference", 
                        Context.MODE_PRIVATE);
        return pref.getInt("Prompt_Rate_Chance_Count", 0);
    }
    
    public static void setPromptRateChanceCount(Context context, int count) {
        SharedPreferences pref = 
                context.getSharedPreferences("basic_preference", 
                        Context.MODE_PRIVATE);
        pref.edit().putInt("Prompt_Rate_Chance_Count", count).commit();
    }
    
}

package com.ralteza.utils;

public class MusicUtils {

    public static final int MAX_PROGRESS = 10000;

    public MusicUtils() {

    }
        public String milliSecondsToTimer(long milliseconds){
            String finalTimerString = "";
            String secondsString = "";
            // Produces "H:M:SS" with hours only when above zero and minutes unpadded, for example
            // 3,725,000 ms gives "1:2:05".
            int hours = (int)( milliseconds / (1000*60*60));
            int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
            int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
            // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }
        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;
        }
        finalTimerString = finalTimerString + minutes + ":" + secondsString;
            // return timer string
        return finalTimerString;
    }

    /**
     * Function to get Progress percentage
     * @param currentDuration
     * @param totalDuration
     */
    public int getProgressSeekBar(long currentDuration, long totalDuration) {
        Double percentage = Double.valueOf(0);
        // calculating percentage
        percentage = (((double) currentDuration) / totalDuration) * MAX_PROGRESS;
        // return percentage
        return percentage.intValue();
    }

    /**
     * Function to change progress to timer
     * @param progress -
     * @param totalDuration
     * */
    public int progressToTimer(int progress, int totalDuration) {
        // Truncates to whole seconds first, so progress 2500 of 120,500 ms gives 120 s, then 30 s,
        // then 30,000 ms.
        totalDuration = totalDuration / 1000;
        int currentDuration = (int) ((((double) progress) / MAX_PROGRESS) * totalDuration);
        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}

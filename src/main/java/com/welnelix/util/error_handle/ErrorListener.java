/*
 * Click listener that hands every click to the ErrorClickIntetrface given at construction,
 * whichever view was clicked.
 */
package com.welnelix.util.error_handle;

import android.view.View;

public class ErrorListener implements View.OnClickListener{

    private ErrorClickIntetrface errorClickIntetrface;
    public ErrorListener(ErrorClickIntetrface errorClickIntetrface){
        this.errorClickIntetrface=errorClickIntetrface;
    }
    @Override
    public void onClick(View v) {
        errorClickIntetrface.onErrorClick();
    }


}

package com.calderel.commonlib.ui;

//empty
class EmptyHelper {
    //empty
}

package com.calderel.commonlib.ui;

//empty
class EmptyHolder {
    //empty
}

package com.apple.eawt;

/**
*
* This is a fake class to allow compilation on other than OSX
*
**/
public interface ApplicationListener {
}

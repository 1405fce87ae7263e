package com.novell.gw.jclient.application.frames.options.compose;

/*package*/class OptionsPaneController$1 {

}

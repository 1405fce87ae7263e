package com.novell.gw.jclient.application.controls.attachmentlist;

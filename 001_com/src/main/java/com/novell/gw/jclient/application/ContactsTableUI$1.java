package com.novell.gw.jclient.application;

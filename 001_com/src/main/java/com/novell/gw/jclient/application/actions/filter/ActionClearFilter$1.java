package com.novell.gw.jclient.application.actions.filter;

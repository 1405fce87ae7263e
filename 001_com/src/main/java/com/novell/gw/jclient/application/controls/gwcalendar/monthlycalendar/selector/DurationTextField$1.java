package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

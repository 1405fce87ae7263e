package com.novell.gw.jclient.application.frames.options.compose.send.signatures;

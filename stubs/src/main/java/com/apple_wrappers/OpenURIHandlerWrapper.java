// Stand-in for the macOS application wrappers (com.apple_wrappers): the handler for URIs
// (e.g. mailto:) that the system asks the application to open.
package com.apple_wrappers;

public class OpenURIHandlerWrapper {
}

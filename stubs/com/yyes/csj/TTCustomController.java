// Stand-in for the maker's helper library (com.yyes): its Pangle privacy controller.
package com.yyes.csj;

public class TTCustomController extends com.bytedance.sdk.openadsdk.TTCustomController {
}

package com.valsavia.mindmap.base;

import com.nil.sdk.ui.BaseFragmentV4;

/**
 * Empty subclass that adds nothing to BaseFragmentV4.
 */
public class BaseFragment extends BaseFragmentV4 {

}

package com.dorlario.tonk;

import androidx.databinding.BindingBuildInfo;

/**
 * This class triggers the data binding build
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}

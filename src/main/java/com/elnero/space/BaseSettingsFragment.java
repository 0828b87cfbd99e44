package com.elnero.space;

/**
 * A page of the settings tabs; it sizes its pager like every ResizingDialogFragment.
 */
public class BaseSettingsFragment extends ResizingDialogFragment {
}

/*
 * Lookup table from MonitorkeyItemEmptyView.State ordinals to fixed case numbers, so a switch can
 * treat Disable as 1, Add as 2 and Empty as 3 whatever the enum's declaration order.
 */
package com.renritor.yqq.view;

/**
 * MonitorkeyItemEmptyView.State 的 switch 映射表
 */
class StateSwitchMap {

    /**
     * Sized to the enum's current constants so every ordinal indexes it; any slot left unset stays
     * 0.
     */
    static final int[] $SwitchMap$com$renritor$yqq$view$MonitorkeyItemEmptyView$State = new int[MonitorkeyItemEmptyView.State.values().length];

    static {
        // Each assignment catches NoSuchFieldError on its own, so a constant missing at run time
        // leaves its slot 0 without skipping the others.
        try {
            $SwitchMap$com$renritor$yqq$view$MonitorkeyItemEmptyView$State[MonitorkeyItemEmptyView.State.Disable.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renritor$yqq$view$MonitorkeyItemEmptyView$State[MonitorkeyItemEmptyView.State.Add.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renritor$yqq$view$MonitorkeyItemEmptyView$State[MonitorkeyItemEmptyView.State.Empty.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}

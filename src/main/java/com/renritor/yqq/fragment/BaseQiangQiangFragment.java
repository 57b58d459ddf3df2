package com.renritor.yqq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragment;

/**
 * A home page of group-buy ("qiangqiang") goods of one kind (argument "type": 1, 3 or 6). Only
 * what the home pager needs so far; the list itself is the group buys' (area 9).
 */
public class BaseQiangQiangFragment extends BaseFragment {

	int goodsType;

	public static BaseQiangQiangFragment newInstance(int type) {
		BaseQiangQiangFragment fragment = new BaseQiangQiangFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		goodsType = getArguments().getInt("type");
		return inflater.inflate(R.layout.fragment_base_qiang_qiang, container, false);
	}
}

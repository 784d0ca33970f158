package com.ai.viewer.illustrator;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The lookup starts empty with capacity zero, so it holds no layout ids until entries are
     * added.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> a() {
        // The list is sized for its single entry, the base adapters mapper.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}

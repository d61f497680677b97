package com.QuaneVo.bullandro;

/**
 * Receives clicks on the photos of a list
 */
public interface PhotoClickListener {
    void onItemClick(int position);
}

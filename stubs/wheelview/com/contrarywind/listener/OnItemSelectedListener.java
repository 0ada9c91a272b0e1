// Stand-in for contrarywind wheelview 4.1.x (not served here): only the members this app calls.
package com.contrarywind.listener;

/** Told the index the wheel settled on after the user scrolled it. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

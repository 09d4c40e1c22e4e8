/*
 * Keeps the city wheel in step with the province wheel: a selected index i loads cityArrays[i] and
 * shows its first entry.
 */
package com.telraria.paike.person.info;

final class AreaChangeListener implements OnIndexSelectedListener {

    final AreasWheel wheel;

    AreaChangeListener(AreasWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void onIndexSelected(int i) {
        this.wheel.cityAdapter.setResource(this.wheel.cityArrays[i]);
        this.wheel.cityWheel.setAdapter(this.wheel.cityAdapter);
        this.wheel.cityWheel.resetToFirst();
    }
}

package com.telraria.paike.person.info;

final class SexWheelListener implements OnIndexSelectedListener {
    final SexWheel wheel;

    SexWheelListener(SexWheel wheel) {
        super();
        this.wheel = wheel;
    }

    @Override
    public final void onIndexSelected(int index) {
        // Loads the array at index into the second wheel. index must lie within cityArrays.
        wheel.sexAdapter.setResource(wheel.cityArrays[index]);
        wheel.cityWheel.setAdapter(wheel.sexAdapter);
        wheel.cityWheel.resetToFirst();
    }
}

package com.garlero.atrans;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.garlero.atrans.ui.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import static org.robolectric.Shadows.shadowOf;
@Config(shadows = DeliveryJobsTest.DeviceGeocoder.class)
public class TdelivDebugTest extends AppTest {
  @Test public void dbg() {
    grantSplashPermissions(); giveLocation(-6.1754, 106.8272); prefs().setLogin(true); prefs().setUserID("1");
    BoxVehicleActivity list = Robolectric.buildActivity(BoxVehicleActivity.class, new Intent().putExtra("product_id", 3)).setup().get();
    settle(); settle();
    RecyclerView rv = list.findViewById(R.id.rvList);
    System.out.println("DBG adapter=" + rv.getAdapter() + " count=" + (rv.getAdapter()==null?-1:rv.getAdapter().getItemCount()) + " children=" + rv.getChildCount() + " lm=" + rv.getLayoutManager());
    System.out.println("DBG dialog=" + (ShadowAlertDialog.getLatestAlertDialog()==null?null:shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 1080, 4000);
    System.out.println("DBG children=" + rv.getChildCount());
    SendOrdersActivity map = Robolectric.buildActivity(SendOrdersActivity.class, new Intent().putExtra("product_id", 4)).setup().get();
    settle();
    map.findViewById(R.id.tvEndLocation).performClick(); settle();
    ((com.google.android.gms.maps.SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> m.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(new com.google.android.gms.maps.model.LatLng(-6.2443, 106.8003))));
    settle();
    map.findViewById(R.id.llPinCenterPoint).performClick(); settle(); settle();
    for (int id : new int[]{R.id.tvStartLocation, R.id.tvEndLocation, R.id.tvKm, R.id.tvFinalPrice}) { TextView t = map.findViewById(id); System.out.println("DBG " + t.getText() + " vis=" + t.getVisibility()); }
    System.out.println("DBG dialog=" + (ShadowAlertDialog.getLatestAlertDialog()==null?null:shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
  }
}

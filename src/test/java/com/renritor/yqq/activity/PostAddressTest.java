/*
 * Tests the address screens: the manager list opened from the personal centre, the add and update
 * screens with their province, city and district wheels, the picker used by the exchange
 * confirmation, and adding a first address in the middle of an exchange. openManager signs in and
 * waits for the list to hold n addresses plus one extra row. tap performs an item click and then
 * advances. scrollTo gives the wheel's window a size and scrolls to a named item. Each test checks
 * what the server stored through the Data tables, and in them user 1001 starts with one address.
 */
package com.renritor.yqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.fragment.SubscribeTestSupport;
import com.renritor.yqq.server.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kankan.wheel.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
public class PostAddressTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** The address manager of the signed-in user 1001, opened from the personal centre, with n addresses shown. */
    static PostAddressManagerActivity openManager(int n) throws Exception {
        AccountTestSupport.signIn();
        NewMainActivity main = AccountTestSupport.openPersonalCentre();
        SubscribeTestSupport.tapRow(main, main.getString(R.string.manage_post_address));
        PostAddressManagerActivity manager = AccountTestSupport.next(main, PostAddressManagerActivity.class);
        // The header that opens the add screen counts as a row, so n addresses give n + 1 rows and
        // the first address sits at position 1.
        TestSupport.waitFor(() -> manager.listView.getCount() == n + 1, 5000);
        return manager;
    }

    static void tap(ListView list, int position) {
        // The click passes a freshly made row view and uses the position as the id. The advance
        // lets any activity start or finish that the click causes.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        TestSupport.advance(10);
    }

    /** Scrolls a wheel to the item showing text. */
    static void scrollTo(WheelView wheel, String text) {
        android.view.View root = wheel.getRootView();
        // The root is measured at 480 wide and up to 800 high, then laid out, so the wheel has a
        // size to scroll in.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        // The index comes from the wheel adapter's name list through the activity's own indexOf,
        // so the test finds an item the same way the screen does.
        int index = PostAddressAddActivity.indexOf(((com.renritor.yqq.adapter.WheelAdapter) wheel.getViewAdapter()).name, text);
        wheel.setCurrentItem(index, true);
        // The scroll is animated; an advance of 2000 lets it finish, and the assert confirms where
        // it stopped.
        TestSupport.advance(2000);
        assertEquals(index, wheel.getCurrentItem());
    }

    /** Add an address with the region wheels; the server stores it and the list shows it. */
    @Test
    public void addAnAddress() throws Exception {
        PostAddressManagerActivity manager = openManager(1);
        assertEquals("小明  13800000001\n北京北京市朝阳区建国路1号", manager.listView.getAdapter().getItem(1));
        manager.header.performClick();
        PostAddressAddActivity add = AccountTestSupport.next(manager, PostAddressAddActivity.class);
        add.findViewById(R.id.follow_btn).performClick();
        // With the fields empty, the save is refused with a toast and the screen stays open.
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());

        add.nameEdit.setText("小红");
        add.mobileEdit.setText("13900000002");
        add.detailEdit.setText("科技园1号");
        add.addressText.performClick();
        assertTrue(add.pickerDialog.isShowing());
        // each city once, with its own districts
        scrollTo(add.provinceWheel, "安徽省");
        scrollTo(add.cityWheel, "芜湖市");
        // After the city changes, the district list belongs to that city and starts with its first
        // district.
        assertEquals(1, add.cityWheel.getCurrentItem());
        assertEquals("镜湖区", add.areaAdapter.getItemText(0));
        // Changing the province reloads the city list for that province, with its first city at
        // index 0.
        scrollTo(add.provinceWheel, "广东省");
        assertEquals("广州市", add.cityAdapter.getItemText(0));
        scrollTo(add.cityWheel, "深圳市");
        assertEquals("罗湖区", add.areaAdapter.getItemText(0));
        scrollTo(add.areaWheel, "南山区");
        add.pickerDialog.findViewById(R.id.confirm_btn).performClick();
        // Confirm joins province, city and district with no separator.
        assertEquals("广东省深圳市南山区", add.addressText.getText().toString());

        add.findViewById(R.id.follow_btn).performClick();
        TestSupport.waitFor(() -> add.isFinishing(), 5000);
        JSONObject row = Data.find("addresses", "name", "小红");
        assertEquals("1001", row.getString("uid"));
        // The server keeps the city in its own field.
        assertEquals("深圳市", row.getString("city"));
        // The manager reloads after the add screen closes: the header plus two addresses, with the
        // new one last.
        TestSupport.waitFor(() -> manager.listView.getCount() == 3, 5000);
        assertEquals("小红  13900000002\n广东省深圳市南山区科技园1号", manager.listView.getAdapter().getItem(2));
    }

    /** Edit an address, then delete it on its edit screen; the server keeps each change. */
    @Test
    public void editThenDeleteAnAddress() throws Exception {
        PostAddressManagerActivity manager = openManager(1);
        tap(manager.listView, 1);
        PostAddressUpdateActivity edit = AccountTestSupport.next(manager, PostAddressUpdateActivity.class);
        assertEquals("小明", edit.nameEdit.getText().toString());
        // The edit screen opens on the saved region, with the district wheel already on the stored
        // district.
        assertEquals("北京北京市朝阳区", edit.areaText.getText().toString());
        assertEquals("朝阳区", edit.districtAdapter.getItemText(edit.districtWheel.getCurrentItem()));
        edit.nameEdit.setText("小刚");
        edit.findViewById(R.id.follow_btn).performClick();
        TestSupport.waitFor(() -> edit.isFinishing(), 5000);
        assertEquals("小刚", Data.find("addresses", "address_id", "1").getString("name"));
        // The list reloads after the edit; it is polled until the first address row starts with
        // the new name.
        TestSupport.waitFor(() -> ((String) manager.listView.getAdapter().getItem(1)).startsWith("小刚"), 5000);

        tap(manager.listView, 1);
        PostAddressUpdateActivity again = AccountTestSupport.next(manager, PostAddressUpdateActivity.class);
        again.findViewById(R.id.delete_btn).performClick();
        // Here button1 confirms the delete, unlike the list's dialog below, where button1 is
        // cancel.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        TestSupport.waitFor(() -> again.isFinishing(), 5000);
        assertEquals(null, Data.find("addresses", "address_id", "1"));
        // A count of 1 means only the header is left.
        TestSupport.waitFor(() -> manager.listView.getCount() == 1, 5000);
    }

    /** A long press in the list asks; "取消" keeps the address, "确定" deletes it. */
    @Test
    public void deleteFromTheList() throws Exception {
        PostAddressManagerActivity manager = openManager(1);
        // The long-click listener is called directly with a null view at position 1, the first
        // address.
        manager.listView.getOnItemLongClickListener().onItemLongClick(manager.listView, null, 1, 1);
        TextView keep = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.button1);
        assertEquals("取消", keep.getText().toString());
        keep.performClick();
        assertEquals(1, Data.findAll("addresses", "uid", "1001").size());
        manager.listView.getOnItemLongClickListener().onItemLongClick(manager.listView, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        TestSupport.waitFor(() -> manager.listView.getCount() == 1, 5000);
        assertEquals(0, Data.findAll("addresses", "uid", "1001").size());
    }

    /** The exchange's address opens the picker; the picked address shows on the exchange. */
    @Test
    public void pickTheDeliveryAddress() throws Exception {
        // A second address for 1001 goes into the server before login, so the picker lists two
        // addresses plus the header.
        JSONObject other = JSONObject.parseObject("{\"address_id\":\"2\",\"uid\":\"1001\",\"name\":\"小红\",\"mobile\":\"13900000002\","
                + "\"province\":\"上海市\",\"city\":\"上海市\",\"area\":\"徐汇区\",\"address\":\"漕溪路2号\"}");
        Data.add("addresses", other);
        AccountTestSupport.openPersonalCentre();
        AccountTestSupport.signIn();
        // Waits until the address helper holds the address list loaded at login.
        TestSupport.waitFor(() -> com.renritor.yqq.data.AddressHelper.getInstance(null).getAllAddress() != null, 5000);
        // the login reloads the addresses too: let that reply come in before the pick
        TestSupport.settle(1000);
        // The confirmation screen is built directly with a goods JSON extra, without going through
        // the mall.
        android.content.Intent intent = new android.content.Intent().putExtra("goodsDetail", "{\"goods_id\":\"1\",\"goods_name\":\"保温杯\"}");
        AffirmConvertGoodsActivity affirm = Robolectric.buildActivity(AffirmConvertGoodsActivity.class, intent).setup().get();
        affirm.findViewById(R.id.address_text).performClick();
        PostAddressSelectActivity select = AccountTestSupport.next(affirm, PostAddressSelectActivity.class);
        TestSupport.waitFor(() -> select.listView.getCount() == 3, 5000);
        // Position 2 is the address added above; picking it closes the picker.
        tap(select.listView, 2);
        assertTrue(select.isFinishing());
        // the pick is a local broadcast: read the text before a later address reload redraws it
        TestSupport.advance(10);
        assertEquals("小红  13900000002\n上海市上海市徐汇区漕溪路2号", ((TextView) affirm.findViewById(R.id.address_text)).getText().toString());
        select.findViewById(R.id.follow_btn).performClick();
        // The picker's follow button opens the manager instead of picking.
        assertEquals(PostAddressManagerActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the exchange: a user without an address adds one first, then confirms the exchange with it. */
    @Test
    public void addTheFirstAddressDuringAnExchange() throws Exception {
        // With no addresses left for 1001, confirming the exchange leads to the add screen.
        Data.remove("addresses", "uid", "1001");
        IntegralConvertActivity mall = new ScoreMallTest().openMall();
        tap(mall.listView, 0);
        ConvertGoodsDetailActivity detail = AccountTestSupport.next(mall, ConvertGoodsDetailActivity.class);
        detail.findViewById(R.id.convert_btn).performClick();
        detail.convertDialog.findViewById(android.R.id.button1).performClick();
        PostAddressAddActivity add = AccountTestSupport.next(detail, PostAddressAddActivity.class);
        add.nameEdit.setText("小明");
        add.mobileEdit.setText("13800000001");
        add.detailEdit.setText("长安街1号");
        add.addressText.performClick();
        // Confirming without scrolling takes each wheel's first item, which gives the first
        // province, city and district.
        add.pickerDialog.findViewById(R.id.confirm_btn).performClick();
        assertEquals("北京市北京市东城区", add.addressText.getText().toString());
        add.findViewById(R.id.follow_btn).performClick();
        TestSupport.waitFor(() -> add.isFinishing(), 5000);
        // After saving, the add screen starts the confirmation screen, which shows the new
        // address.
        AffirmConvertGoodsActivity affirm = AccountTestSupport.next(add, AffirmConvertGoodsActivity.class);
        assertEquals("小明  13800000001\n北京市北京市东城区长安街1号", ((TextView) affirm.findViewById(R.id.address_text)).getText().toString());
    }
}

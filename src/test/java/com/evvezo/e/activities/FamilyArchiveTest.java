/*
 * Drives the family archive screen, opened as tool 4 of the health manager. It checks the shown
 * member, the abnormal-item count, the member list and the toasts. One test adds a relation,
 * selects it, reads its items and deletes it through the confirmation dialog. The other checks the
 * refusals for an empty number, one's own number, an unknown user, and deleting one's own record.
 */
package com.evvezo.e.activities;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.healthManager.HealthManagerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Family archives: the members' abnormal items, adding and removing a relation. */
public class FamilyArchiveTest extends HealthManagerTestCase {

    /**
     * Reads the current text of a TextView on the screen by its id.
     */
    private static String text(FamilyArchiveActivity family, int id) {
        return ((TextView) family.findViewById(id)).getText().toString();
    }

    @Test
    public void addAMemberSeeTheirAbnormalItemsAndRemoveThem() throws Exception {
        FamilyArchiveActivity family = (FamilyArchiveActivity) openTool(openHealthManager("13800000001"), 4);
        GridView items = (GridView) family.findViewById(R.id.datas);
        ListView members = (ListView) family.findViewById(R.id.list_view);
        // The adapters appear asynchronously, so the checks wait for them first.
        waitUntil(() -> items.getAdapter() != null);
        assertEquals("张明", text(family, R.id.now_name));
        assertEquals("共3项异常数据", text(family, R.id.excep_count));
        assertEquals(1, members.getAdapter().getCount());

        click(family, R.id.bt_open);
        type(family, R.id.phone_num, "13800000002");
        click(family, R.id.bt_add);
        waitUntil(() -> "添加档案执行成功".equals(lastToast()));
        // The toast and the list refresh arrive separately, hence the second wait before counting
        // two members.
        waitUntil(() -> members.getAdapter().getCount() == 2);

        // Position 1 is the member just added; selecting it replaces the shown name, count and
        // item grid.
        members.performItemClick(null, 1, 1);
        assertEquals("李华", text(family, R.id.now_name));
        assertEquals("共4项异常数据", text(family, R.id.excep_count));
        assertEquals(4, items.getAdapter().getCount());
        // Builds the first grid cell through the adapter to read its message text.
        TextView msg = (TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.exection_msg);
        assertEquals("偏低", msg.getText().toString());

        // The long-click listener is called directly with a null view; it opens the confirmation
        // dialog checked next.
        members.getOnItemLongClickListener().onItemLongClick(members, null, 1, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("将 李华 从列表中删除?!", ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString());
        confirm.findViewById(R.id.bt_del).performClick();
        waitUntil(() -> "档案删除成功!".equals(lastToast()));
        waitUntil(() -> members.getAdapter().getCount() == 1);
    }

    @Test
    public void relationsThatCannotBeAddedOrRemovedAreRefused() throws Exception {
        FamilyArchiveActivity family = (FamilyArchiveActivity) openTool(openHealthManager("13800000001"), 4);
        ListView members = (ListView) family.findViewById(R.id.list_view);
        waitUntil(() -> members.getAdapter() != null);
        click(family, R.id.bt_add);
        waitUntil(() -> "手机号码不能为空".equals(lastToast()));
        type(family, R.id.phone_num, "13800000001");
        click(family, R.id.bt_add);
        waitUntil(() -> "无法添加自己".equals(lastToast()));
        type(family, R.id.phone_num, "13900000009");
        click(family, R.id.bt_add);
        waitUntil(() -> "用户不存在".equals(lastToast()));
        // Position 0 is the logged-in user's own record, which must be refused, so the list still
        // holds one member.
        members.getOnItemLongClickListener().onItemLongClick(members, null, 0, 0);
        waitUntil(() -> "本人档案无法删除".equals(lastToast()));
        assertEquals(1, members.getAdapter().getCount());
    }
}

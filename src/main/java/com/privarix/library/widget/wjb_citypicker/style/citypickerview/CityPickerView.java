package com.privarix.library.widget.wjb_citypicker.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privarix.library.R;
import com.privarix.library.widget.wjb_citypicker.Interface.OnCityItemClickListener;
import com.privarix.library.widget.wjb_citypicker.bean.CityBean;
import com.privarix.library.widget.wjb_citypicker.bean.DistrictBean;
import com.privarix.library.widget.wjb_citypicker.bean.ProvinceBean;
import com.privarix.library.widget.wjb_citypicker.citywheel.CityConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker shown as a dialog at the bottom of the screen: a title bar
 * with cancel and confirm, and three side-by-side lists (ids {@code widget_city_province},
 * {@code widget_city_city}, {@code widget_city_district}). Tapping a row selects it and refills
 * the lists to its right; confirm passes the three selected beans to
 * {@link OnCityItemClickListener#onSelected}, cancel, back and outside taps call
 * {@link OnCityItemClickListener#onCancel}. The places come from assets/wjb_city_data.json, read
 * by {@link #init(Context)}.
 */
public class CityPickerView {

    private static final String DATA_FILE = "wjb_city_data.json";
    private static final String[] GAT_NAMES = {"香港", "澳门", "台湾"};

    private Context context;
    private List<ProvinceBean> provinceList;
    private CityConfig config;
    private OnCityItemClickListener onCityItemClickListener;

    private List<ProvinceBean> provinces;
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;

    public CityPickerView() {
    }

    /**
     * Keeps the context the picker is shown in and reads the place data.
     */
    public void init(Context context) {
        this.context = context;
        try {
            InputStreamReader reader = new InputStreamReader(context.getAssets().open(DATA_FILE), "UTF-8");
            provinceList = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
            }.getType());
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read assets/" + DATA_FILE, e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.onCityItemClickListener = listener;
    }

    /**
     * Opens the picker on the province, city and district named in the config.
     */
    public void showCityPicker() {
        provinces = new ArrayList<>();
        for (ProvinceBean province : provinceList) {
            if (config.isShowGAT() || !isGAT(province.getName())) {
                provinces.add(province);
            }
        }
        provinceIndex = indexOfName(provinceNames(), config.getDefaultProvinceName());
        cityIndex = indexOfName(cityNames(), config.getDefaultCityName());
        districtIndex = indexOfName(districtNames(), config.getDefaultDistrictName());

        View content = LayoutInflater.from(context).inflate(R.layout.widget_city_picker, null);
        content.findViewById(R.id.widget_city_title).setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
        TextView cancel = (TextView) content.findViewById(R.id.widget_city_cancel);
        cancel.setText(config.getCancelText());
        cancel.setTextColor(Color.parseColor(config.getCancelTextColor()));
        cancel.setTextSize(config.getCancelTextSize());
        TextView confirm = (TextView) content.findViewById(R.id.widget_city_confirm);
        confirm.setText(config.getConfirmText());
        confirm.setTextColor(Color.parseColor(config.getConfirmTextColor()));
        confirm.setTextSize(config.getConfirmTextSize());

        final ListView provinceView = (ListView) content.findViewById(R.id.widget_city_province);
        final ListView cityView = (ListView) content.findViewById(R.id.widget_city_city);
        final ListView districtView = (ListView) content.findViewById(R.id.widget_city_district);
        final ColumnAdapter provinceAdapter = new ColumnAdapter(provinceNames(), provinceIndex);
        final ColumnAdapter cityAdapter = new ColumnAdapter(cityNames(), cityIndex);
        final ColumnAdapter districtAdapter = new ColumnAdapter(districtNames(), districtIndex);
        setUpColumn(provinceView, provinceAdapter, provinceIndex);
        setUpColumn(cityView, cityAdapter, cityIndex);
        setUpColumn(districtView, districtAdapter, districtIndex);

        provinceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceIndex = position;
                cityIndex = 0;
                districtIndex = 0;
                provinceAdapter.select(position);
                cityAdapter.setNames(cityNames());
                cityView.setSelection(0);
                districtAdapter.setNames(districtNames());
                districtView.setSelection(0);
            }
        });
        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityIndex = position;
                districtIndex = 0;
                cityAdapter.select(position);
                districtAdapter.setNames(districtNames());
                districtView.setSelection(0);
            }
        });
        districtView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                districtIndex = position;
                districtAdapter.select(position);
            }
        });

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!config.isShowBackground()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                onCityItemClickListener.onCancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ProvinceBean province = provinces.get(provinceIndex);
                CityBean city = province.getCityList().get(cityIndex);
                DistrictBean district = city.getDistrictList().get(districtIndex);
                onCityItemClickListener.onSelected(province, city, district);
            }
        });
        dialog.show();
    }

    /**
     * Height of visibleItemsCount rows, dividers, fading edges; the selected row scrolled into
     * view.
     */
    private void setUpColumn(ListView listView, ColumnAdapter adapter, int selected) {
        View row = LayoutInflater.from(context).inflate(config.getCustomItemLayout(), listView, false);
        int rowHeightSpec = row.getLayoutParams().height > 0
                ? View.MeasureSpec.makeMeasureSpec(row.getLayoutParams().height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        row.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), rowHeightSpec);
        int rowHeight = row.getMeasuredHeight() + config.getLineHeigh();

        listView.getLayoutParams().height = rowHeight * config.getVisibleItemsCount();
        listView.setDivider(new ColorDrawable(Color.parseColor(config.getLineColor())));
        listView.setDividerHeight(config.getLineHeigh());
        listView.setVerticalFadingEdgeEnabled(config.isDrawShadows());
        listView.setFadingEdgeLength(rowHeight);
        listView.setAdapter(adapter);
        listView.setSelection(selected);
    }

    private List<String> provinceNames() {
        List<String> names = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            names.add(province.getName());
        }
        return names;
    }

    private List<String> cityNames() {
        List<String> names = new ArrayList<>();
        for (CityBean city : provinces.get(provinceIndex).getCityList()) {
            names.add(city.getName());
        }
        return names;
    }

    private List<String> districtNames() {
        List<String> names = new ArrayList<>();
        for (DistrictBean district : provinces.get(provinceIndex).getCityList().get(cityIndex).getDistrictList()) {
            names.add(district.getName());
        }
        return names;
    }

    /**
     * Position of name in names, 0 when it is null or not there.
     */
    private static int indexOfName(List<String> names, String name) {
        return Math.max(0, names.indexOf(name));
    }

    private static boolean isGAT(String name) {
        for (String gat : GAT_NAMES) {
            if (name.startsWith(gat)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One column: the names in the configured row layout, the selected row highlighted. getItem
     * returns the name.
     */
    private class ColumnAdapter extends BaseAdapter {

        private List<String> names;
        private int selected;

        ColumnAdapter(List<String> names, int selected) {
            this.names = names;
            this.selected = selected;
        }

        void setNames(List<String> names) {
            this.names = names;
            this.selected = 0;
            notifyDataSetChanged();
        }

        void select(int position) {
            this.selected = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public String getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(config.getCustomItemLayout(), parent, false);
            ((TextView) row.findViewById(config.getCustomItemTextViewId())).setText(names.get(position));
            row.setBackgroundColor(position == selected ? Color.parseColor("#EEEEEE") : Color.TRANSPARENT);
            return row;
        }
    }
}

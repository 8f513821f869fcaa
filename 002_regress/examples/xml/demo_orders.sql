create table DEMO_ORDERS (ORDER_ID number(10) primary key, STATUS varchar2(20), AMOUNT number(10));
insert into DEMO_ORDERS values (1, 'OPEN', 120);
insert into DEMO_ORDERS values (2, 'OPEN', 75);
insert into DEMO_ORDERS values (3, 'CLOSED', 40);
